/*
 * Holds one paired device's Bluetooth connection data: its MAC address, its capabilities as
 * base64, optional bonding info and an optional connection type. It can be encoded to JSON through
 * its generated serializer or written to a Parcel. writeToParcel writes the MAC, then the
 * capabilities, then a 0/1 presence flag for each nullable part, followed by that part's data. Any
 * reader must consume the fields in this exact order.
 */
package com.garmin.device.sharing.management.dtos

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import app.dive.permissions.DtoCreator
import devicedata.ConnectionType
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * A DTO for representing the bluetooth connection info of a given paired bluetooth device.
 */
@Serializable
data class ConnectionInfoDto(
    val macAddress: String,
    val capabilitiesBase64: String,
    val bondingInfo: GarminBondingInfo?,
    val connectionType: ConnectionType? = null
) : Parcelable
{
    // Decodes capabilitiesBase64 into raw bytes. It returns null rather than an empty array when
    // the string is empty.
    fun getCapabilities(): ByteArray?
    {
        if (capabilitiesBase64.isNullOrEmpty())
        {
            return null
        }
        // A malformed base64 string makes Base64.decode throw IllegalArgumentException. That
        // exception is caught, so the caller sees null.
        return try
        {
            Base64.decode(capabilitiesBase64, Base64.DEFAULT)
        }
        catch (ignored: Exception)
        {
            null
        }
    }

    /**
     * The JSON representation of this object.
     *
     * @return
     * A JSON representation of this object.
     */
    fun toJSON(): String
    {
        return Json.encodeToString(serializer(), this)
    }

    /** {@inheritDoc}  */
    override fun describeContents(): Int
    {
        return 0
    }

    /** {@inheritDoc}  */
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeString(macAddress)
        parcel.writeString(capabilitiesBase64)
        // The int flag lets a reader tell an absent bonding info (0) from a present one (1), whose
        // three strings follow.
        if (bondingInfo == null)
        {
            parcel.writeInt(0)
        }
        else
        {
            parcel.writeInt(1)
            bondingInfo.writeToParcel(parcel, flags)
        }
        if (connectionType == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            // Only the type's name is written, so a reader must map the name back to a
            // ConnectionType.
            parcel.writeString(connectionType.name)
        }
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<ConnectionInfoDto> = DtoCreator(28) as Parcelable.Creator<ConnectionInfoDto>
    }
}
