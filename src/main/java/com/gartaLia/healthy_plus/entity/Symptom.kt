package com.gartaLia.healthy_plus.entity

/** A symptom (no field is read by the app). */
class Symptom
