/*
 * Makes a consent-state record Parcelable so it can travel between Android components. A Parcel
 * stores no field names, so writeToParcel and CREATOR.createFromParcel must handle the fields in
 * exactly the same order. The nested enforcement state is written inline through its own
 * writeToParcel and read back with its CREATOR. The optional delete status is preceded by an int
 * presence flag. A new constructor field has to be added at the same position on both sides.
 */
package com.garmin.consent.networking.dtos

import android.os.Parcel
import android.os.Parcelable

/**
 * The default values only apply to direct constructor calls; createFromParcel passes every
 * argument explicitly.
 */
data class GDPRConsentStateDto(
    val consentTypeId: String = "",
    val consentCorrelationId: String?,
    val consentLocale: String = "",
    val consentSourceSystem: String = "",
    val consentVersion: String = "",
    val consentState: String = "",
    val consentEnforcementState: GDPRConsentEnforcementStateDto,
    val garminGuid: String = "",
    val userProfilePk: String = "",
    val createDate: String = "",
    val deleteStatus: GDPRDeleteStatus?,
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GDPRConsentStateDto> = object : Parcelable.Creator<GDPRConsentStateDto> {
            override fun createFromParcel(parcel: Parcel): GDPRConsentStateDto {
                // Each readString()!! throws NullPointerException if a null string sits at that
                // position; only consentCorrelationId is read as nullable.
                return GDPRConsentStateDto(
                    consentTypeId = parcel.readString()!!,
                    consentCorrelationId = parcel.readString(),
                    consentLocale = parcel.readString()!!,
                    consentSourceSystem = parcel.readString()!!,
                    consentVersion = parcel.readString()!!,
                    consentState = parcel.readString()!!,
                    consentEnforcementState = GDPRConsentEnforcementStateDto.CREATOR.createFromParcel(parcel),
                    garminGuid = parcel.readString()!!,
                    userProfilePk = parcel.readString()!!,
                    createDate = parcel.readString()!!,
                    deleteStatus = if (parcel.readInt() != 0) {
                        GDPRDeleteStatus.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<GDPRConsentStateDto>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(consentTypeId)
        dest.writeString(consentCorrelationId)
        dest.writeString(consentLocale)
        dest.writeString(consentSourceSystem)
        dest.writeString(consentVersion)
        dest.writeString(consentState)
        // No presence flag is written here, because the non-null type guarantees an enforcement
        // state is always present.
        consentEnforcementState.writeToParcel(dest, flags)
        dest.writeString(garminGuid)
        dest.writeString(userProfilePk)
        dest.writeString(createDate)
        // The flag makes absence readable. For example, Confirmed writes 1 and then the constant's
        // name, while null writes only 0, and the reader then skips the CREATOR call.
        if (deleteStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            deleteStatus.writeToParcel(dest, flags)
        }
    }
}
