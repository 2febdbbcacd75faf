package com.gartaLia.healthy_plus.entity

/** A food estimate (no field is read by the app). */
class FoodsSimple
