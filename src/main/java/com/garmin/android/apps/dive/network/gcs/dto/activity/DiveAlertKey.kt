/*
 * Identifies an alert by timestamp, alert type and data list, with equality and hashing from the
 * data class. Its Parcel layout repeats DiveAlert's without depth and discipline.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcel
import android.os.Parcelable

/**
 * data is a var, so reassigning it changes equals and hashCode of an existing key.
 */
data class DiveAlertKey(val timestamp: Long, val alertType: AlertType?, var data: List<String?>?) : Parcelable {

    override fun describeContents() = 0

    /**
     * Layout is the timestamp, then flag 0 for a null type or flag 1 plus the type name, then the
     * list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(timestamp)
            if (alertType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(alertType.name)
            }
            writeStringList(data)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiveAlertKey> =
            object : Parcelable.Creator<DiveAlertKey> {
                // Reads in the write order; the flag decides whether a type name follows.
                override fun createFromParcel(parcel: Parcel): DiveAlertKey {
                    return DiveAlertKey(
                        parcel.readLong(),
                        if (parcel.readInt() == 0) null else AlertType.valueOf(parcel.readString()),
                        parcel.createStringArrayList()
                    )
                }

                override fun newArray(size: Int): Array<out DiveAlertKey?> {
                    return arrayOfNulls<DiveAlertKey?>(size)
                }
            }
    }
}
