package com.gartaLia.healthy_plus.net.entity

/** A doctor's statistics (no field is read by the app). */
class DoctorStatistical
