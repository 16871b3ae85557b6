/*
 * Holds an optional DiverCertification under fields, usable with both kotlinx.serialization and
 * Android parcels. The parcel form is an int flag, 0 for null and 1 otherwise, followed by the
 * certification's own data, so writeToParcel and CREATOR must keep the same order.
 */
package com.garmin.android.apps.dive.network.gcs.dto.certifications

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFieldInitable
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class DiverCertificationGearWrapperField(
        val fields: DiverCertification? = null
) : Parcelable {

    companion object : GearTypeFieldInitable {
        /**
         * Returns a bare DiverCertification with default values, not a wrapper.
         */
        override fun newObject() = DiverCertification()

        @JvmField
        val CREATOR: Parcelable.Creator<DiverCertificationGearWrapperField> = object : Parcelable.Creator<DiverCertificationGearWrapperField> {
            override fun createFromParcel(source: Parcel): DiverCertificationGearWrapperField {
                return DiverCertificationGearWrapperField(
                        source.readInt().takeIf { it != 0 }?.let { parcelableCreator<DiverCertification>().createFromParcel(source) }
                )
            }

            override fun newArray(size: Int): Array<DiverCertificationGearWrapperField?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (fields == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fields.writeToParcel(dest, flags)
        }
    }
}
