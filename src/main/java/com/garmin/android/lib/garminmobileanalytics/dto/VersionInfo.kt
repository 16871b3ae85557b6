/*
 * Pairs a name with a version string, keyed "Name" and "Version" in JSON and written to a Parcel
 * as two strings, name first.
 */
package com.garmin.android.lib.garminmobileanalytics.dto

import android.os.Parcel
import android.os.Parcelable
import devicedata.MultiParcelCreator
import com.google.gson.annotations.SerializedName
/**
 * Represents version information as a name and a version.
 */
data class VersionInfo(@field:SerializedName("Name") var name: String,
                       @field:SerializedName("Version") var version: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VersionInfo> =
                MultiParcelCreator(22) as Parcelable.Creator<VersionInfo>
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(version)
    }

    /**
     * Returns 0 because the parcel holds only plain values and no file descriptors.
     */
    override fun describeContents() = 0
}
