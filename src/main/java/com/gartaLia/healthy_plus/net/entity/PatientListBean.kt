package com.gartaLia.healthy_plus.net.entity

/** A doctor's patient list (no field is read by the app). */
class PatientListBean
