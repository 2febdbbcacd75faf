package com.gartaLia.healthy_plus.net.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** A delivery address. */
@Parcelize
data class AddressBean(
    var name: String = "",
    var phone: String = "",
    var province: String = "",
    var city: String = "",
    var area: String = "",
    var detail: String = ""
) : Parcelable
