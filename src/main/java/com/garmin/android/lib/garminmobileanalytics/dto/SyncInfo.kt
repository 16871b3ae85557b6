/*
 * Carries one sync type string, named "SyncType" in JSON and written alone to a Parcel; @Keep
 * holds the class through code shrinking.
 */
package com.garmin.android.lib.garminmobileanalytics.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import devicedata.MultiParcelCreator
import com.google.gson.annotations.SerializedName
/**
 * Represents information about a sync, given by its sync type.
 */
@Keep
data class SyncInfo(@field:SerializedName("SyncType") var syncType: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SyncInfo> =
                MultiParcelCreator(20) as Parcelable.Creator<SyncInfo>
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(syncType)
    }

    override fun describeContents() = 0
}
