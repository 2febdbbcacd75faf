package com.gartaLia.healthy_plus.entity

/** A baby archive (no field is read by the app). */
class BabyInfoBean
