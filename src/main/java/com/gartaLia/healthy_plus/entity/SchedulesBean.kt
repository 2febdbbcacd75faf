package com.gartaLia.healthy_plus.entity

/** A schedule (no field is read by the app). */
class SchedulesBean
