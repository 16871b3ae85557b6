/*
 * Carries one ant_id number, serialized under that JSON name and passed through an Android Parcel
 * as a single long.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TSBMessageDestination(
    @SerialName("ant_id")
    val antId: Long,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(antId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TSBMessageDestination> {
            override fun createFromParcel(parcel: Parcel): TSBMessageDestination {
                // Reads back the one long that writeToParcel writes, so any field added later must
                // be written and read in the same order in both places.
                return TSBMessageDestination(
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<TSBMessageDestination?> {
                return arrayOfNulls(size)
            }
        }
    }
}
