/*
 * Describes a unit by ID, model and software details, mapped to JSON by Gson keys and flattened
 * into a Parcel in declared order.
 */
package com.garmin.android.lib.garminmobileanalytics.dto

import android.os.Parcel
import android.os.Parcelable
import devicedata.MultiParcelCreator
import com.google.gson.annotations.SerializedName
/**
 * Represents information about a unit: its ID, model, software part number and software version.
 */
data class UnitInfo(@field:SerializedName("UnitID") var unitId: Long,
                    @field:SerializedName("Model") var model: String,
                    @field:SerializedName("SoftwarePartNumber") var productNumber: String,
                    @field:SerializedName("SoftwareVersion") var softwareVersion: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnitInfo> =
                MultiParcelCreator(21) as Parcelable.Creator<UnitInfo>
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The long ID goes first, then three strings, so any reader must take them back in this
        // order and with these types.
        parcel.writeLong(unitId)
        parcel.writeString(model)
        // Holds the value that Gson names SoftwarePartNumber.
        parcel.writeString(productNumber)
        parcel.writeString(softwareVersion)
    }

    override fun describeContents() = 0
}
