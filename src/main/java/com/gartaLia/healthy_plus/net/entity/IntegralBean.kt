package com.gartaLia.healthy_plus.net.entity

/** A points record (no field is read by the app). */
class IntegralBean
