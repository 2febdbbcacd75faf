package com.gartaLia.healthy_plus.net.entity

/** A sport post (no field is read by the app). */
class DaynamicBean
