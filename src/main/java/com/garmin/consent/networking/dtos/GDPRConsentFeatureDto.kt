/*
 * Holds one consent feature record and flattens it into an Android parcel in a fixed field order
 * that the nested creator reads back the same way. The enum fields delegate to their own
 * writeToParcel and CREATOR, each writing a single name string, and the optional delete status is
 * preceded by an integer presence flag. Writer and reader must change together, since a parcel
 * carries no field names.
 */
package com.garmin.consent.networking.dtos

import android.os.Parcel
import android.os.Parcelable

/**
 * String fields default to empty, but the enums have no defaults and the delete status may be
 * null.
 */
data class GDPRConsentFeatureDto(val userFeaturePk: String = "",
                                 val userProfilePk: String = "",
                                 val garminGuid: String = "",
                                 val featureType: String = "",
                                 val userOption: String = "",
                                 val sourceType: GDPRConsentSourceTypeDto,
                                 val consentTypeId: String = "",
                                 val consentEnforcementState: GDPRConsentEnforcementStateDto,
                                 val createDate: String = "",
                                 val updateDate: String = "",
                                 val deleteStatus: GDPRDeleteStatus?
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.userFeaturePk)
        out.writeString(this.userProfilePk)
        out.writeString((this.garminGuid))
        out.writeString(this.featureType)
        out.writeString(this.userOption)
        // Enum writes go inline into the same parcel, so their position in the sequence matters.
        this.sourceType.writeToParcel(out, flags)
        out.writeString(this.consentTypeId)
        this.consentEnforcementState.writeToParcel(out, flags)
        out.writeString(this.createDate)
        out.writeString(this.updateDate)

        // Presence flag precedes the optional delete status
        if (deleteStatus == null){
            // The creator treats only 0 as absent.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.deleteStatus.writeToParcel(out, flags)
        }
    }

    class FeatureDtoCreator : Parcelable.Creator<GDPRConsentFeatureDto> {
        override fun createFromParcel(parcel: Parcel): GDPRConsentFeatureDto = with(parcel) {
            // Arguments are read in exactly the write order; every string is asserted non-null, so
            // a parcel holding a null string throws here.
            GDPRConsentFeatureDto(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    GDPRConsentSourceTypeDto.CREATOR.createFromParcel(parcel),
                    readString()!!,
                    GDPRConsentEnforcementStateDto.CREATOR.createFromParcel(parcel),
                    readString()!!,
                    readString()!!,
                    if (readInt() == 0) null else GDPRDeleteStatus.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<out GDPRConsentFeatureDto?> {
            return arrayOfNulls(size)
        }
    }



    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GDPRConsentFeatureDto> = FeatureDtoCreator()
    }
}
