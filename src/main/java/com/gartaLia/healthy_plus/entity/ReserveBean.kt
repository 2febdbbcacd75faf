package com.gartaLia.healthy_plus.entity

/** An appointment (no field is read by the app). */
class ReserveBean
