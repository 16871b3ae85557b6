/*
 * JSON-mapped key/value pair for the device sync setting, defaulting to key "account.deviceSync"
 * and value false. It is parcelled as the key string followed by the flag as an int.
 */
package com.garmin.android.consent.data.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class AccountDeviceSyncDTO(
    @field:SerializedName("key") var key: String = "account.deviceSync",
    @field:SerializedName("value") var value: Boolean = false
) : Parcelable {

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(key)
        dest.writeInt(if (value) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountDeviceSyncDTO> {
        override fun createFromParcel(source: Parcel): AccountDeviceSyncDTO {
            // Any nonzero int reads back as true. A null key makes !! throw.
            return AccountDeviceSyncDTO(
                source.readString()!!,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AccountDeviceSyncDTO?> {
            return arrayOfNulls(size)
        }
    }
}
