package com.gartaLia.healthy_plus.net.entity

/** Unread push message counts (no field is read by the app). */
class PushMsgCount
