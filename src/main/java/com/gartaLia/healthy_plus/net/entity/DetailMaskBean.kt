package com.gartaLia.healthy_plus.net.entity

/** A doctor's message mask setting (no field is read by the app). */
class DetailMaskBean
