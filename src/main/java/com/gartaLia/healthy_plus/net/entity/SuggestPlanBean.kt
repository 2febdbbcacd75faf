package com.gartaLia.healthy_plus.net.entity

/** A doctor's suggested plan (no field is read by the app). */
class SuggestPlanBean
