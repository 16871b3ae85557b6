/*
 * Carries a device name and optional replacement wearable and training devices. It implements
 * Parcelable by hand, so it can travel in a Parcel, and CREATOR rebuilds it by reading the fields
 * in the same order writeToParcel wrote them.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.network.gc.dto.DeviceDTOMini

data class PrimaryDeviceAlertData(
    val deviceName : String,
    val replacementWearable : DeviceDTOMini?,
    val replacementTraining : DeviceDTOMini?,

    ): Parcelable {

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun toString(): String =
        "PrimaryDeviceAlertData(deviceName=$deviceName, replacementWearable=$replacementWearable, replacementTraining=$replacementTraining)"

    /**
     * Each nullable device is written as a 0/1 presence flag, and the device follows only after a
     * 1. CREATOR must read fields back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deviceName)
        // Example: with no wearable but a training device, the parcel holds the name, then 0, then
        // 1, then the training device's fields.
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
        // Reads the fields back in the order writeToParcel wrote them.
        @JvmField
        val CREATOR: Parcelable.Creator<PrimaryDeviceAlertData> =
            object : Parcelable.Creator<PrimaryDeviceAlertData> {
                override fun createFromParcel(parcel: Parcel): PrimaryDeviceAlertData =
                    PrimaryDeviceAlertData(
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else DeviceDTOMini.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else DeviceDTOMini.CREATOR.createFromParcel(parcel)
                    )

                // Required by Parcelable.Creator; it returns an array of nulls of the requested
                // size.
                override fun newArray(size: Int): Array<PrimaryDeviceAlertData?> = arrayOfNulls(size)
            }
    }
}
