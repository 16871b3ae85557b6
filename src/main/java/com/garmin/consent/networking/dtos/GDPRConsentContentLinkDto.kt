/*
 * Pairs a link's text with its URL and parcels them as two strings in that order. LinkDtoCreator
 * reads them back in the same order. Both values are non-null, so its !! assertions hold for
 * parcels written here.
 */
package com.garmin.consent.networking.dtos

import android.os.Parcel
import android.os.Parcelable

data class GDPRConsentContentLinkDto(val text: String, val url: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(text)
            writeString(url)
        }
    }

    override fun describeContents(): Int = 0

    object LinkDtoCreator : Parcelable.Creator<GDPRConsentContentLinkDto> {
        override fun createFromParcel(parcel: Parcel) = GDPRConsentContentLinkDto(
            text = parcel.readString()!!,
            url = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<GDPRConsentContentLinkDto>(size)
    }

    companion object {
        /**
         * Exposed as a static field for Android's Parcel lookup.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GDPRConsentContentLinkDto> = LinkDtoCreator
    }
}
