/*
 * Holds a nullable IntArray log payload that Gson writes under "Data" and Android parcels as one
 * int array; equality, hashing and text use the array's contents, because a data class would
 * otherwise compare array references.
 */
package com.garmin.android.lib.garminmobileanalytics.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import devicedata.MultiParcelCreator

/**
 * Logs information.
 *
 * @property data App log.
 */
data class LogsInfo(@SerializedName("Data")
                    var data: IntArray?) : Parcelable {

    override fun describeContents() = 0

    // The arrays are compared by content, as is done for the hash code.
    override fun equals(other: Any?) = when {
        this === other -> true
        // Two LogsInfo with null data compare equal, since contentEquals accepts null on both
        // sides.
        other !is LogsInfo -> false
        else -> data.contentEquals(other.data)
    }

    /**
     * A null array hashes to 0.
     */
    override fun hashCode() = data.contentHashCode()

    override fun toString() = "LogsInfo(data=${data.contentToString()})"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null is allowed here and is recorded by Parcel as a length of -1.
        dest.writeIntArray(data)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<LogsInfo> = MultiParcelCreator(17) as Parcelable.Creator<LogsInfo>
    }
}
