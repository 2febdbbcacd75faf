package com.gartaLia.healthy_plus.net.entity

/** A family member archive (no field is read by the app). */
class FamilyMemberBean
