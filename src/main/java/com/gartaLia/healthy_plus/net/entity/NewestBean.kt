package com.gartaLia.healthy_plus.net.entity

/** The newest items of a doctor's home page (no field is read by the app). */
class NewestBean
