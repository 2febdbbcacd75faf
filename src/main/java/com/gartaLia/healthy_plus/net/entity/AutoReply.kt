package com.gartaLia.healthy_plus.net.entity

/** A doctor's automatic reply (no field is read by the app). */
class AutoReply
