package com.garmin.android.services

import android.content.pm.ServiceInfo
import android.os.Parcel
import android.os.Parcelable

/**
 * How the foreground service broker starts itself: [serviceType] is the foreground service type it
 * passes to startForeground (API 29 and later), a connected device by default.
 */
data class ServiceConfiguration @JvmOverloads constructor(
    val serviceType: Int = ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readInt())

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(serviceType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceConfiguration> = app.view.CREATOR
    }
}
