/*
 * Makes a country record Parcelable by writing its four strings in declaration order and reading
 * them back in that same order. Swapping two lines on either side would silently put values into
 * the wrong properties, because the Parcel carries no field names.
 */
package com.garmin.consent.networking.dtos

import android.os.Parcel
import android.os.Parcelable

data class GDPRCountryDto(
    val name: String = "",
    val friendlyName: String = "",
    val twoCharacterCode: String = "",
    val threeCharacterCode: String = "",
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GDPRCountryDto> = object : Parcelable.Creator<GDPRCountryDto> {
            override fun createFromParcel(parcel: Parcel): GDPRCountryDto {
                // The !! reads rely on the writer only ever emitting non-null strings, which the
                // non-null property types ensure.
                return GDPRCountryDto(
                    name = parcel.readString()!!,
                    friendlyName = parcel.readString()!!,
                    twoCharacterCode = parcel.readString()!!,
                    threeCharacterCode = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<GDPRCountryDto>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(friendlyName)
        dest.writeString(twoCharacterCode)
        dest.writeString(threeCharacterCode)
    }
}
