/*
 * Gson type token keeping the ArrayList<ProductBean> type argument at runtime for deserialization.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import com.google.gson.reflect.TypeToken
import com.gartaLia.healthy_plus.entity.ProductBean

class ProductListToken : TypeToken<ArrayList<ProductBean>>()
