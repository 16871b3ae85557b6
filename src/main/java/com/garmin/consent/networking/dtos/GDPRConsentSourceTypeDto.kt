/*
 * Maps the five JSON source types to enum constants and sends them through Android parcels as
 * their Kotlin names; GDPRConsentFeatureDto embeds it by calling writeToParcel and CREATOR
 * directly.
 */
package com.garmin.consent.networking.dtos

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

enum class GDPRConsentSourceTypeDto : Parcelable {
    @Json(name = "DEFAULT")
    Default,

    @Json(name = "CUSTOMER")
    Customer,

    @Json(name = "SYSTEM")
    System,

    @Json(name = "ALERT")
    Alert,

    @Json(name = "CONNECT_PRIVACY")
    ConnectPrivacy;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }

    class SourceTypeCreator : Parcelable.Creator<GDPRConsentSourceTypeDto> {
        override fun createFromParcel(parcel: Parcel): GDPRConsentSourceTypeDto = with(parcel) {
            // valueOf matches the Kotlin name such as ConnectPrivacy, not the JSON value
            // CONNECT_PRIVACY, and a null or unknown string throws.
            valueOf(readString()!!)
        }

        override fun newArray(size: Int): Array<out GDPRConsentSourceTypeDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GDPRConsentSourceTypeDto> = SourceTypeCreator()
    }
}
