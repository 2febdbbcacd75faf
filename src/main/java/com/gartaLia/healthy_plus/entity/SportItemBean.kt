package com.gartaLia.healthy_plus.entity

/** A sport of a user (no field is read by the app). */
class SportItemBean
