package com.garmin.android.lib.garminmobileanalytics.dto

import android.os.Parcel
import android.os.Parcelable
import devicedata.MultiParcelCreator
import annotations2.b

/**
 * Represents information about a unit: its ID, model, software part number and software version.
 */
data class UnitInfo(@field:b("UnitID") var unitId: Long,
                    @field:b("Model") var model: String,
                    @field:b("SoftwarePartNumber") var productNumber: String,
                    @field:b("SoftwareVersion") var softwareVersion: String) : Parcelable {
    companion object {
        /**
         * Static CREATOR field that Android looks up to unparcel UnitInfo.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UnitInfo> =
                MultiParcelCreator(21)
    }

    /**
     * unitId goes first as a long, then three strings; the reader must match these types and
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(unitId)
        parcel.writeString(model)
        parcel.writeString(productNumber)
        parcel.writeString(softwareVersion)
    }

    override fun describeContents() = 0
}
