package com.gartaLia.healthy_plus.entity

/** A package of a department (no field is read by the app). */
class SetMeal
