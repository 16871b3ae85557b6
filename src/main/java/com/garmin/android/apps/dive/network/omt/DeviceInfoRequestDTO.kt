/*
 * Holds unit info and client info, serialized under the "BasicUnitInfo" and "ClientInfo" keys, and
 * parcels them by writing each part in turn; the Creator reads them back in that same order.
 */
package com.garmin.android.apps.dive.network.omt

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class DeviceInfoRequestDTO(
    @SerialName("BasicUnitInfo")
    val basicUnitInfo: BasicUnitInfo,

    @SerialName("ClientInfo")
    val clientInfo: ClientInfo
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Order matters: createFromParcel reads unit info first, so swapping these two writes
        // would make it misread the parcel.
        basicUnitInfo.writeToParcel(dest, flags)
        clientInfo.writeToParcel(dest, flags)
    }

    companion object {
        @Suppress("Unused")
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<DeviceInfoRequestDTO> {
        override fun createFromParcel(source: Parcel) =
            DeviceInfoRequestDTO(
                parcelableCreator<BasicUnitInfo>().createFromParcel(source),
                parcelableCreator<ClientInfo>().createFromParcel(source)
            )

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<DeviceInfoRequestDTO?>(size)
    }
}
