/*
 * JSON-mapped consent record holding two numeric keys plus a GUID, feature type, user option,
 * source type, delete status, consent type id and enforcement state, all as nullable strings. It
 * is parcelled as two longs followed by seven strings. CREATOR reads them back by position in that
 * same order.
 */
package com.garmin.android.consent.data.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class ConsentDTO(
    @field:SerializedName("userFeaturePk") var userFeaturePk: Long,
    @field:SerializedName("userProfilePk") var userProfilePk: Long,
    @field:SerializedName("garminGuid") var garminGuid: String?,
    @field:SerializedName("featureType") var featureType: String?,
    @field:SerializedName("userOption") var userOption: String?,
    @field:SerializedName("sourceType") var sourceType: String?,
    @field:SerializedName("deleteStatus") var deleteStatus: String?,
    @field:SerializedName("consentTypeId") var consentTypeId: String?,
    @field:SerializedName("consentEnforcementState") var consentEnforcementState: String?
) : Parcelable {

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Parcel data is read back by position, so this order must match createFromParcel. A field
        // added in only one place shifts every later value.
        dest.writeLong(userFeaturePk)
        dest.writeLong(userProfilePk)
        dest.writeString(garminGuid)
        dest.writeString(featureType)
        dest.writeString(userOption)
        dest.writeString(sourceType)
        dest.writeString(deleteStatus)
        dest.writeString(consentTypeId)
        dest.writeString(consentEnforcementState)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsentDTO> {
        override fun createFromParcel(source: Parcel): ConsentDTO {
            // Strings are read without !!, so null values round-trip as null.
            return ConsentDTO(
                source.readLong(),
                source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<ConsentDTO?> {
            return arrayOfNulls(size)
        }
    }
}
