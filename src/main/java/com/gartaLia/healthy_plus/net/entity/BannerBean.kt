package com.gartaLia.healthy_plus.net.entity

/** A home banner (no field is read by the app). */
class BannerBean
