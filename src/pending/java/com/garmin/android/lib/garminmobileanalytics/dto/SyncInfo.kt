package com.garmin.android.lib.garminmobileanalytics.dto

import android.os.Parcel
import android.os.Parcelable
import annotations.PairModeAnnotation
import devicedata.MultiParcelCreator
import annotations2.b

/**
 * Represents information about a sync, given by its sync type.
 */
@PairModeAnnotation
data class SyncInfo(@field:b("SyncType") var syncType: String) : Parcelable {
    companion object {
        /**
         * Static field Android uses to rebuild SyncInfo from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SyncInfo> =
                MultiParcelCreator(20)
    }

    /**
     * The parcel holds only syncType.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(syncType)
    }

    override fun describeContents() = 0
}
