/*
 * Maps the JSON copy style values to enum constants and lets them travel in Android parcels by
 * writing each constant's name.
 */
package com.garmin.consent.networking.dtos

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

enum class GDPRConsentCopyStyleDto : Parcelable {

    @Json(name = "emphasis")
    emphasis,

    @Json(name = "none")
    none;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }

    class CopyStyleCreator: Parcelable.Creator<GDPRConsentCopyStyleDto> {
        override fun createFromParcel(parcel: Parcel): GDPRConsentCopyStyleDto {
            // A null string fails the non-null assertion and an unknown name makes valueOf throw,
            // so renaming a constant breaks reading older parcels.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<out GDPRConsentCopyStyleDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GDPRConsentCopyStyleDto> = CopyStyleCreator()
    }
}
