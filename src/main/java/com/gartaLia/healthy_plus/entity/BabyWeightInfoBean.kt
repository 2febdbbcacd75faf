package com.gartaLia.healthy_plus.entity

/** A baby weight record (no field is read by the app). */
class BabyWeightInfoBean
