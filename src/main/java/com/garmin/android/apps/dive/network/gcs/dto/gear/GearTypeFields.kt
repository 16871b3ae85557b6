/*
 * Pairs a gear type with its optional type-specific field object so the pair can pass through
 * Android parcels and, through GearTypeFieldSerializer, through JSON. writeToParcel writes the
 * enum name and then the fields, and Creator reads them back in that same order.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear

import android.os.Parcel
import android.os.Parcelable

import app.gear.GearTypeFieldSerializer

import kotlinx.serialization.Serializable

@Serializable(with = GearTypeFieldSerializer::class)
data class GearTypeFields(
    @Serializable(with = GearTypeSerializer::class)
    val type: GearType,

    val fields: Parcelable?
) : Parcelable {

    /**
     * Writes the Kotlin constant name, such as DiveComputer, not the SerialName.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeParcelable(fields, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GearTypeFields> {
        /**
         * valueOf throws if the string is not a constant name, and the !! throws if the string is
         * null. readParcelable uses this class's loader to find the field class.
         */
        override fun createFromParcel(parcel: Parcel): GearTypeFields {
            return GearTypeFields(
                GearType.valueOf(parcel.readString()!!),
                parcel.readParcelable(GearTypeFields::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<GearTypeFields?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GearTypeFields> = Creator()
    }
}
