package com.garmin.device.sharing.management.dtos

import android.os.Parcel
import android.os.Parcelable
import app.dive.permissions.DtoCreator
import kotlinx.serialization.Serializable

/**
 * A DTO for representing the bluetooth connection info of a given paired bluetooth device.
 */
@Serializable
data class DeviceConnectionInfoDto(
    val deviceId: Long,
    val bluetoothConnections: List<ConnectionInfoDto>,
) : Parcelable
{
    /** {@inheritDoc}  */
    override fun describeContents(): Int
    {
        return 0
    }

    /** {@inheritDoc}  */
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        // Layout is the id, then the count, then each connection written inline with no per-item
        // length. An empty list writes only a count of 0.
        parcel.writeLong(deviceId)
        // list size first, then each connection
        parcel.writeInt(bluetoothConnections.size)
        for (connection in bluetoothConnections)
        {
            connection.writeToParcel(parcel, flags)
        }
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceConnectionInfoDto> = DtoCreator(29) as Parcelable.Creator<DeviceConnectionInfoDto>
    }
}
