/*
 * Holds a paired device's bonding values as three nullable base64 strings. gbleEdiv, gbleRand and
 * gbleLongTermKey each decode one field to bytes. Each returns null when its string is null, empty
 * or not valid base64. hasInfo tests only for null, so an empty string counts as present there
 * even though its accessor returns null. writeToParcel writes the three strings in a fixed order.
 * Within ConnectionInfoDto's parcel they follow its bonding presence flag.
 */
package com.garmin.device.sharing.management.dtos

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import devicedata.MultiParcelCreator
import kotlinx.serialization.Serializable

/**
 * A DTO for representing the garmin bonding (encryption) info of a paired garmin device.
 */
@Serializable
data class GarminBondingInfo(
    val encryptionDiversifierBase64: String?,
    val randBase64: String?,
    val longTermKeyBase64: String?,
) : Parcelable
{
    // Decodes encryptionDiversifierBase64. It uses the same null, empty and malformed handling as
    // the other two accessors.
    fun gbleEdiv(): ByteArray?
    {
        if (encryptionDiversifierBase64.isNullOrEmpty())
        {
            return null
        }

        // Base64.decode throws IllegalArgumentException on bad input. Catching it turns corrupt
        // stored data into null instead of a crash.
        return try
        {
            Base64.decode(encryptionDiversifierBase64, Base64.DEFAULT)
        }
        catch (ex: Exception)
        {
            null
        }
    }

    // Decodes longTermKeyBase64 into bytes, or returns null when the string is missing, empty or
    // malformed.
    fun gbleLongTermKey(): ByteArray?
    {
        if (longTermKeyBase64.isNullOrEmpty())
        {
            return null
        }

        return try
        {
            Base64.decode(longTermKeyBase64, Base64.DEFAULT)
        }
        catch (ignored: Exception)
        {
            null
        }
    }

    // Decodes randBase64 into bytes, or returns null when the string is missing, empty or
    // malformed.
    fun gbleRand(): ByteArray?
    {
        if (randBase64.isNullOrEmpty())
        {
            return null
        }

        return try
        {
            Base64.decode(randBase64, Base64.DEFAULT)
        }
        catch (ignored: Exception)
        {
            null
        }
    }

    /** Whether all three bonding values are present. */
    fun hasInfo(): Boolean
    {
        // For example, randBase64 = "" passes this check, yet gbleRand() returns null for it.
        return encryptionDiversifierBase64 != null &&
               randBase64 != null &&
               longTermKeyBase64 != null
    }

    /** {@inheritDoc}  */
    override fun describeContents(): Int
    {
        return 0
    }

    /** {@inheritDoc}  */
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        // Order is encryption diversifier, then rand, then long-term key. A reader must read them
        // in the same order.
        parcel.writeString(encryptionDiversifierBase64)
        parcel.writeString(randBase64)
        parcel.writeString(longTermKeyBase64)
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<GarminBondingInfo> = MultiParcelCreator(0) as Parcelable.Creator<GarminBondingInfo>
    }
}
