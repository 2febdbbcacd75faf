package com.gartaLia.healthy_plus.entity

/** A page of measurement records (no field is read by the app). */
class BACKheartratesBean
