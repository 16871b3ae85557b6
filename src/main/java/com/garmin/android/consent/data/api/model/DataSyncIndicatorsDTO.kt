/*
 * Holds two sync flags, both false by default, filled by Gson from the "syncDeviceData" and
 * "syncApplicationData" keys and parcelled as ints. writeToParcel writes the device flag and then
 * the application flag, each as 1 or 0. The parcel constructor reads them back in that order, and
 * CREATOR builds each instance through that constructor.
 */
package com.garmin.android.consent.data.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Data to sync.
 *
 * @property syncDeviceData Whether the device data should be synced.
 * @property syncApplicationData Whether the application data should be synced.
 */
data class DataSyncIndicatorsDTO(
    @field:SerializedName("syncDeviceData")
    var syncDeviceData: Boolean = false,
    @field:SerializedName("syncApplicationData")
    var syncApplicationData: Boolean = false
) : Parcelable {
    /**
     * Only a value of exactly 1 gives true, so any other int read here, such as 0 or 2, gives
     * false.
     */
    constructor(parcel: Parcel) : this(
        syncDeviceData = parcel.readInt() == 1,
        syncApplicationData = parcel.readInt() == 1
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (syncDeviceData) 1 else 0)
        dest.writeInt(if (syncApplicationData) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataSyncIndicatorsDTO> {
        override fun createFromParcel(parcel: Parcel): DataSyncIndicatorsDTO {
            return DataSyncIndicatorsDTO(parcel)
        }

        override fun newArray(size: Int): Array<DataSyncIndicatorsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
