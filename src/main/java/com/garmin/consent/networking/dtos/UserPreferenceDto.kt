/*
 * Makes a key/value string pair Parcelable by writing the key and then the value. createFromParcel
 * reads them back in the same order.
 */
package com.garmin.consent.networking.dtos

import android.os.Parcel
import android.os.Parcelable

data class UserPreferenceDto(
    val key: String,
    val value: String,
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPreferenceDto> = object : Parcelable.Creator<UserPreferenceDto> {
            override fun createFromParcel(parcel: Parcel): UserPreferenceDto {
                // Both reads use !!, which matches the non-null properties that the writer always
                // emits.
                return UserPreferenceDto(
                    key = parcel.readString()!!,
                    value = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<UserPreferenceDto>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
    }
}
