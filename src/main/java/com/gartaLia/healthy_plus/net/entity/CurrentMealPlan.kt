package com.gartaLia.healthy_plus.net.entity

/** The meal plan of a day (no field is read by the app). */
class CurrentMealPlan
