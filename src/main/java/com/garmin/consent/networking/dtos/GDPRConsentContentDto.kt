/*
 * Holds the texts, button labels and links for a consent screen and its revoke flow, and flattens
 * them into a Parcel. writeToParcel emits four lists and then ten strings. ContentDtoCreator reads
 * them back in exactly that order and hands each list element to the link or copy-block CREATOR,
 * which consumes just what that element's writeToParcel wrote. Reordering, adding or removing a
 * field on one side only shifts every later read, so both sides must change together.
 */
package com.garmin.consent.networking.dtos

import android.os.Parcel
import android.os.Parcelable

data class GDPRConsentContentDto(
    var consentLinks: List<GDPRConsentContentLinkDto> = emptyList(),
    var revokeLinks: List<GDPRConsentContentLinkDto> = emptyList(),
    var consentCopyBlocks: List<GDPRConsentContentCopyBlockDto> = emptyList(),
    var revokeCopyBlocks: List<GDPRConsentContentCopyBlockDto> = emptyList(),
    var headline: String? = "",
    var grantButton: String? = "",
    var revokeButton: String? = "",
    var revokeHeadline: String? = "",
    var revokeCancelButton: String? = "",
    var revokeConsentButton: String? = "",
    var locale: String = "",
    var version: String = "",
    var displayName: String? = "",
    var rejectButton: String? = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Each list is written as its size followed by its elements
            writeInt(consentLinks.size)
            // Each element writes its own fields right after the count, so the reader can rebuild
            // it from the same position.
            consentLinks.forEach { it.writeToParcel(this, flags) }
            writeInt(revokeLinks.size)
            revokeLinks.forEach { it.writeToParcel(this, flags) }
            writeInt(consentCopyBlocks.size)
            consentCopyBlocks.forEach { it.writeToParcel(this, flags) }
            writeInt(revokeCopyBlocks.size)
            revokeCopyBlocks.forEach { it.writeToParcel(this, flags) }
            writeString(headline)
            writeString(grantButton)
            writeString(revokeButton)
            writeString(revokeHeadline)
            writeString(revokeCancelButton)
            writeString(revokeConsentButton)
            // locale and version are non-null here, so the creator's !! on them holds for parcels
            // written by this method. The other strings may be null and are read back as null.
            writeString(locale)
            writeString(version)
            writeString(displayName)
            writeString(rejectButton)
        }
    }

    override fun describeContents(): Int = 0

    object ContentDtoCreator : Parcelable.Creator<GDPRConsentContentDto> {
        /**
         * Each list reads its count first and then calls the element creator that many times. For
         * example, a count of 2 followed by two links gives a two-element list, and 0 gives an
         * empty list.
         */
        override fun createFromParcel(parcel: Parcel) = GDPRConsentContentDto(
            consentLinks = List(parcel.readInt()) { GDPRConsentContentLinkDto.CREATOR.createFromParcel(parcel) },
            revokeLinks = List(parcel.readInt()) { GDPRConsentContentLinkDto.CREATOR.createFromParcel(parcel) },
            consentCopyBlocks = List(parcel.readInt()) { GDPRConsentContentCopyBlockDto.CREATOR.createFromParcel(parcel) },
            revokeCopyBlocks = List(parcel.readInt()) { GDPRConsentContentCopyBlockDto.CREATOR.createFromParcel(parcel) },
            headline = parcel.readString(),
            grantButton = parcel.readString(),
            revokeButton = parcel.readString(),
            revokeHeadline = parcel.readString(),
            revokeCancelButton = parcel.readString(),
            revokeConsentButton = parcel.readString(),
            locale = parcel.readString()!!,
            version = parcel.readString()!!,
            displayName = parcel.readString(),
            rejectButton = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<GDPRConsentContentDto>(size)
    }

    companion object {
        /**
         * Static CREATOR field that Android's Parcel machinery looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GDPRConsentContentDto> = ContentDtoCreator
    }

}
