package com.gartaLia.healthy_plus.entity

/** A page of sport records (no field is read by the app). */
class SportRecordBackBean
