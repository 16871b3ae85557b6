package com.garmin.android.apps.dive.ui.profile.devices

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.network.gc.dto.DeviceDTOMini
import parcels.SharedParcelableCreator

data class `DeviceRemovalUtil$PrimaryDeviceAlertData`(
    val deviceName : String,
    val replacementWearable : DeviceDTOMini?,
    val replacementTraining : DeviceDTOMini?,

    ): Parcelable {

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "PrimaryDeviceAlertData(deviceName=$deviceName, replacementWearable=$replacementWearable, replacementTraining=$replacementTraining)"

    /**
     * Each nullable device is written as a 0/1 presence flag, and the device follows only after a
     * 1. The shared creator must read fields back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deviceName)
        if (replacementWearable == null) {
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            replacementWearable.writeToParcel(dest, flags)
        }
        if (replacementTraining == null) {
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            replacementTraining.writeToParcel(dest, flags)
        }
    }

    companion object {
        // Reading from a parcel is done by the shared creator, index 18
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<`DeviceRemovalUtil$PrimaryDeviceAlertData`> =
            SharedParcelableCreator(18) as Parcelable.Creator<`DeviceRemovalUtil$PrimaryDeviceAlertData`>
    }
}
