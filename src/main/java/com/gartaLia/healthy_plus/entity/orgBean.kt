package com.gartaLia.healthy_plus.entity

/** A small organisation (no field is read by the app). */
class orgBean
