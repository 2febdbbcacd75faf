package com.gartaLia.healthy_plus.net.entity

/** A postpartum baby weight curve (no field is read by the app). */
class BabyCurve
