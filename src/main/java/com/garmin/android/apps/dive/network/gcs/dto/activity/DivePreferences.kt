/*
 * Wraps one flag for showing the map first, serialized with kotlinx.serialization and written to
 * Android Parcels as an int, 1 for true and 0 for false.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class DivePreferences(
    var showMapFirst: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(
                if (showMapFirst) {
                    1
                } else {
                    0
                }
            )
        }
    }

    class Creator : Parcelable.Creator<DivePreferences> {
        override fun createFromParcel(parcel: Parcel): DivePreferences {
            // Any nonzero int read back is treated as true, which matches the 1 written by
            // writeToParcel.
            return DivePreferences(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DivePreferences?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DivePreferences> = Creator()
    }
}
