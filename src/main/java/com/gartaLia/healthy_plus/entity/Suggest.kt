package com.gartaLia.healthy_plus.entity

/** A doctor's suggestion (no field is read by the app). */
class Suggest
