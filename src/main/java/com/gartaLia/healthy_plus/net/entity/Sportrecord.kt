package com.gartaLia.healthy_plus.net.entity

/** A sport record of a post (no field is read by the app). */
class Sportrecord
