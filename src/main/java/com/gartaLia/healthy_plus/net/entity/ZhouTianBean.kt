package com.gartaLia.healthy_plus.net.entity

/** The postpartum week and day (no field is read by the app). */
class ZhouTianBean
