package com.gartaLia.healthy_plus.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** A sport suggestion (no field is read by the app). */
@Parcelize
class SportSuggest() : Parcelable
