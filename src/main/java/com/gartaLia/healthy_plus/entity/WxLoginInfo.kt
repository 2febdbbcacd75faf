package com.gartaLia.healthy_plus.entity

/** The WeChat login result (no field is read by the app). */
class WxLoginInfo
