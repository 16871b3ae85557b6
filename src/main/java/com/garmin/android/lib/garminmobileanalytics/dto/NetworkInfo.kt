package com.garmin.android.lib.garminmobileanalytics.dto

import android.os.Parcel
import android.os.Parcelable
import devicedata.MultiParcelCreator
import com.google.gson.annotations.SerializedName
/**
 * Represents the state, type and subtype of the network on the mobile device that is generating analytics.
 */
data class NetworkInfo(@field:SerializedName("State") var state: String,
                       @field:SerializedName("Type") var type: String,
                       @field:SerializedName("SubType") var subType: String) : Parcelable {
    companion object {
        /**
         * Static CREATOR field required by Android's Parcelable lookup.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NetworkInfo> =
                MultiParcelCreator(19) as Parcelable.Creator<NetworkInfo>
    }

    /**
     * Layout is state, type, subType in that order; reordering breaks reading of existing parcels.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state)
        parcel.writeString(type)
        parcel.writeString(subType)
    }

    override fun describeContents() = 0
}
