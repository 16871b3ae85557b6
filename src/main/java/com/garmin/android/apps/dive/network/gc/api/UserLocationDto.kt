/*
 * Carries a user's country code, whether and when it was verified, and a profile id, and can be
 * decoded by kotlinx.serialization or sent between Android components as a Parcel. writeToParcel
 * and Creator.createFromParcel must handle the same fields in the same order: the code string, the
 * verified flag as an int, the timestamp as a Serializable, then an int presence flag followed by
 * the id only when the id is present.
 */
package com.garmin.android.apps.dive.network.gc.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import org.joda.time.DateTime
import app.gear.GcDateTimeSerializer

/**
 * Data class for deserialization of user location
 */
@Serializable
data class UserLocationDto(
    val countryCode: String?,
    val countryCodeVerified: Boolean = false,
    @Serializable(with = GcDateTimeSerializer::class)
    val countryCodeVerifiedTimestamp: DateTime?,
    val userProfileId: Int?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserLocationDto> = Creator()
    }

    class Creator : Parcelable.Creator<UserLocationDto> {
        override fun createFromParcel(parcel: Parcel): UserLocationDto {
            return UserLocationDto(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readSerializable() as DateTime?,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserLocationDto?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryCode)
        dest.writeInt(if (countryCodeVerified) 1 else 0)
        dest.writeSerializable(countryCodeVerifiedTimestamp)
        // A null id writes only the 0 flag, so createFromParcel reads no second int; an id of 42
        // writes 1 and then 42, and reading it back yields 42.
        if (userProfileId == null) {
            dest.writeInt(0)
        } else {
            // Presence flag followed by the value
            dest.writeInt(1)
            dest.writeInt(userProfileId)
        }
    }
}
