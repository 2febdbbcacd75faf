package com.gartaLia.healthy_plus.net.entity

/** A hospital appointment order (no field is read by the app). */
class HisOrder
