package com.gartaLia.healthy_plus.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** A weight-gain curve (no field is read by the app). */
@Parcelize
class CurveData() : Parcelable
