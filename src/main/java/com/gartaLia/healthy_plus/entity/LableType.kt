package com.gartaLia.healthy_plus.entity

/** A system label (no field is read by the app). */
class LableType
