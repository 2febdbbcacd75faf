package com.gartaLia.healthy_plus.entity

/** A saved hospital appointment (no field is read by the app). */
class AppointmentBean
