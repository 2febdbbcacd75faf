package com.gartaLia.healthy_plus.entity

/** A shop product (no field is read by the app). */
class ProductBean
