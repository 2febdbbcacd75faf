package com.gartaLia.healthy_plus.entity

/** A doctor's schedule (no field is read by the app). */
class DoctorSchedulesBean
