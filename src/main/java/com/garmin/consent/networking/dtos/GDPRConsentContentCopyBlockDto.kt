/*
 * Carries one block of consent copy, with an optional style and headline, and writes it to and
 * reads it from an Android Parcel. writeToParcel emits the copy, a style flag with the style when
 * one is present, and then the headline. CopyBlockDtoCreator reads these back in the same order,
 * so the two sides must change together.
 */
package com.garmin.consent.networking.dtos

import android.os.Parcel
import android.os.Parcelable

data class GDPRConsentContentCopyBlockDto(val copy: String, val style: GDPRConsentCopyStyleDto? = GDPRConsentCopyStyleDto.none, val headline: String?) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(copy)
            // A leading flag marks whether a style follows
            if (style == null) {
                writeInt(0)
            } else {
                writeInt(1)
                style.writeToParcel(this, flags)
            }
            writeString(headline)
        }
    }

    override fun describeContents(): Int = 0

    object CopyBlockDtoCreator : Parcelable.Creator<GDPRConsentContentCopyBlockDto> {
        /**
         * copy is asserted non-null with !!, which holds for parcels written above because copy is
         * a non-null String.
         */
        override fun createFromParcel(parcel: Parcel) = GDPRConsentContentCopyBlockDto(
            copy = parcel.readString()!!,
            style = if (parcel.readInt() == 0) null else GDPRConsentCopyStyleDto.CREATOR.createFromParcel(parcel),
            headline = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<GDPRConsentContentCopyBlockDto>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GDPRConsentContentCopyBlockDto> = CopyBlockDtoCreator
    }
}
