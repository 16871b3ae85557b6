/*
 * Makes a user-location record Parcelable. The nullable country code is written as a string, the
 * boolean as an int, the timestamp as a Serializable, and the nullable profile id behind an int
 * presence flag. The reader mirrors that order exactly.
 */
package com.garmin.consent.networking.dtos

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class UserLocationDto(
    val countryCode: String?,
    val countryCodeVerified: Boolean = false,
    val countryCodeVerifiedTimestamp: Date,
    val userProfileId: Int?,
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserLocationDto> = object : Parcelable.Creator<UserLocationDto> {
            override fun createFromParcel(parcel: Parcel): UserLocationDto {
                // The cast of readSerializable to Date fails if null was read. The boolean comes
                // back true for any nonzero int, although the writer only emits 1 or 0.
                return UserLocationDto(
                    countryCode = parcel.readString(),
                    countryCodeVerified = parcel.readInt() != 0,
                    countryCodeVerifiedTimestamp = parcel.readSerializable() as Date,
                    userProfileId = if (parcel.readInt() != 0) parcel.readInt() else null,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<UserLocationDto>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryCode)
        dest.writeInt(if (countryCodeVerified) 1 else 0)
        dest.writeSerializable(countryCodeVerifiedTimestamp)
        // A bare int cannot express absence, so a flag precedes it. For example, 42 is written as
        // 1 then 42, and null is written as just 0.
        if (userProfileId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userProfileId)
        }
    }
}
