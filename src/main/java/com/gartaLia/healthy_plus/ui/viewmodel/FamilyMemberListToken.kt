/*
 * Gson type token whose subclass keeps the ArrayList<FamilyMemberBean> type argument for
 * deserializing.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import com.google.gson.reflect.TypeToken
import com.gartaLia.healthy_plus.net.entity.FamilyMemberBean

class FamilyMemberListToken : TypeToken<ArrayList<FamilyMemberBean>>()
