/*
 * Maps the NONE, SOFT and HARD JSON values to enum constants and parcels them as their Kotlin
 * names, which differ from the JSON spellings.
 */
package com.garmin.consent.networking.dtos

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

enum class GDPRConsentEnforcementStateDto : Parcelable {
    @Json(name = "NONE")
    None,

    @Json(name = "SOFT")
    Soft,

    @Json(name = "HARD")
    Hard;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the Kotlin name such as Soft, not the JSON value SOFT, so the creator must decode
        // it with valueOf.
        out.writeString(this.name)
    }

    class EnforcementStateCreator : Parcelable.Creator<GDPRConsentEnforcementStateDto> {
        override fun createFromParcel(parcel: Parcel): GDPRConsentEnforcementStateDto {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<out GDPRConsentEnforcementStateDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GDPRConsentEnforcementStateDto> = EnforcementStateCreator()
    }

}
