package com.garmin.android.consent.data.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * This defines the structure of the text-based assets that are used in the consent acceptance screens.
 *
 * @property consentTypeId An identifier for the consent object.
 * @property locale Locale which the consent text corresponds to.
 * @property version Version of the Consent text.
 * @property headline Headline for the consent's screen in the acceptance flow.
 * @property consentLinks Terms of Service and Privacy policies related to this consent type.
 * @property consentCopyBlocks Body copy blocks related to this consent type.
 * @property description Description of the consent issue.
 * @property grantButton Grant button copy.
 * @property rejectButton Reject button copy.
 * @property revokeHeadline Revoke headline copy.
 * @property revokeCopyBlocks Revoke body copy blocks related to this consent type.
 * @property revokeLinks Revoke Terms of Service and Privacy policies related to this consent type.
 * @property revokeCancelButton Cancel button copy on the revoke screen.
 * @property revokeConsentButton Revoke button copy.
 */
data class ConsentTextDTO(
    @field:SerializedName("consentTypeId")
    var consentTypeId: String,
    @field:SerializedName("locale")
    var locale: String,
    @field:SerializedName("version")
    var version: String,
    @field:SerializedName("consentLinks")
    var consentLinks: List<ConsentTermAndPolicy?>?,
    @field:SerializedName("consentCopyBlocks")
    var consentCopyBlocks: List<ConsentBodyBlock>?,
    @field:SerializedName("headline")
    var headline: String?,
    @field:SerializedName("description")
    var description: String?,
    @field:SerializedName("grantButton")
    var grantButton: String?,
    @field:SerializedName("rejectButton")
    var rejectButton: String?,
    @field:SerializedName("revokeHeadline")
    var revokeHeadline: String?,
    @field:SerializedName("revokeCopyBlocks")
    var revokeCopyBlocks: List<ConsentBodyBlock>?,
    @field:SerializedName("revokeLinks")
    var revokeLinks: List<ConsentTermAndPolicy?>?,
    @field:SerializedName("revokeCancelButton")
    var revokeCancelButton: String?,
    @field:SerializedName("revokeConsentButton")
    var revokeConsentButton: String?,
    @field:SerializedName("displayName")
    var displayName: String?
) : Parcelable {
    /** An empty text: the update retries of ConsentViewModel pass one when they have no loaded text. */
    constructor() : this("", "", "", null, null, null, null, null, null, null, null, null, null, null, null)

    // Lists are read as a presence flag, a size and then the elements; link elements carry their own presence flag.
    constructor(parcel: Parcel) : this(
        consentTypeId = parcel.readString()!!,
        locale = parcel.readString()!!,
        version = parcel.readString()!!,
        consentLinks = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
            // A 0 flag means a null entry with no fields following. Any other value is followed by
            // a full ConsentTermAndPolicy.
            if (parcel.readInt() == 0) null else ConsentTermAndPolicy.CREATOR.createFromParcel(parcel)
        },
        consentCopyBlocks = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
            // Copy blocks have no per-element flag, so every element must be non-null, which the
            // list's element type enforces.
            ConsentBodyBlock.CREATOR.createFromParcel(parcel)
        },
        headline = parcel.readString(),
        description = parcel.readString(),
        grantButton = parcel.readString(),
        rejectButton = parcel.readString(),
        revokeHeadline = parcel.readString(),
        revokeCopyBlocks = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
            ConsentBodyBlock.CREATOR.createFromParcel(parcel)
        },
        revokeLinks = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
            if (parcel.readInt() == 0) null else ConsentTermAndPolicy.CREATOR.createFromParcel(parcel)
        },
        revokeCancelButton = parcel.readString(),
        revokeConsentButton = parcel.readString(),
        displayName = parcel.readString()
    )

    /**
     * The write order must match the parcel constructor exactly. For example, consentLinks = [a,
     * null] writes 1, 2, 1, then a's text and url, then 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The reader applies !! to these three, so a null written here makes unparcelling throw.
        dest.writeString(consentTypeId)
        dest.writeString(locale)
        dest.writeString(version)
        val consentLinks = this.consentLinks
        // A null list writes only the 0 flag and no size. An empty list writes 1 and then a size
        // of 0, so it comes back empty rather than null.
        if (consentLinks == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(consentLinks.size)
            for (policy in consentLinks) {
                // A null link writes just its 0 flag and no fields. The reader checks that flag
                // per element to stay in step.
                if (policy == null) {
                    dest.writeInt(0)
                    continue
                }
                dest.writeInt(1)
                policy.writeToParcel(dest, flags)
            }
        }
        val consentCopyBlocks = this.consentCopyBlocks
        if (consentCopyBlocks == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(consentCopyBlocks.size)
            // Each block writes its own fields inline. If a block's write and read sides disagree,
            // every field after it is misread.
            for (block in consentCopyBlocks) {
                block.writeToParcel(dest, flags)
            }
        }
        dest.writeString(headline)
        dest.writeString(description)
        dest.writeString(grantButton)
        dest.writeString(rejectButton)
        dest.writeString(revokeHeadline)
        val revokeCopyBlocks = this.revokeCopyBlocks
        if (revokeCopyBlocks == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(revokeCopyBlocks.size)
            for (block in revokeCopyBlocks) {
                block.writeToParcel(dest, flags)
            }
        }
        // revokeLinks uses the same flagged layout as consentLinks and must stay after
        // revokeCopyBlocks, where the reader expects it.
        val revokeLinks = this.revokeLinks
        if (revokeLinks == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(revokeLinks.size)
            for (policy in revokeLinks) {
                if (policy == null) {
                    dest.writeInt(0)
                    continue
                }
                dest.writeInt(1)
                policy.writeToParcel(dest, flags)
            }
        }
        dest.writeString(revokeCancelButton)
        dest.writeString(revokeConsentButton)
        dest.writeString(displayName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsentTextDTO> {
        override fun createFromParcel(parcel: Parcel): ConsentTextDTO {
            return ConsentTextDTO(parcel)
        }

        override fun newArray(size: Int): Array<ConsentTextDTO?> {
            return arrayOfNulls(size)
        }
    }
}
