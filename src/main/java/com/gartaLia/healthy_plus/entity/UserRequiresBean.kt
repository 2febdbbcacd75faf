package com.gartaLia.healthy_plus.entity

/** A user requirement (no field is read by the app). */
class UserRequiresBean
