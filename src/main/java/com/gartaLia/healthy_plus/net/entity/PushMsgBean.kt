package com.gartaLia.healthy_plus.net.entity

/** A push message (no field is read by the app). */
class PushMsgBean
