package com.gartaLia.healthy_plus.entity

/** A fetal movement record (no field is read by the app). */
class FetalMovementRecord
