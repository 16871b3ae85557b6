/*
 * Describes a software update query as the device XML plus two flags. It can be sent as a
 * kotlinx-serialized body or passed between Android components as a Parcelable with a hand-written
 * read and write.
 */
package com.garmin.android.apps.dive.network.omt.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * When serialized, the last flag uses the key bypassPhasedRollout and falls back to false if that
 * key is missing.
 */
@kotlinx.serialization.Serializable
data class SoftwareUpdatesRequest(
    val garminDeviceXml: String,
    val enableDeltas: Boolean,
    @kotlinx.serialization.SerialName(value = "bypassPhasedRollout")
    val ignoreRolloutCriteria: Boolean = false
) : android.os.Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(garminDeviceXml)
        // Booleans are written as ints, 1 or 0, and reading treats any nonzero int as true.
        dest.writeInt(if (enableDeltas) 1 else 0)
        dest.writeInt(if (ignoreRolloutCriteria) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SoftwareUpdatesRequest> = object : Parcelable.Creator<SoftwareUpdatesRequest> {
            override fun createFromParcel(parcel: Parcel): SoftwareUpdatesRequest {
                // Reads must follow the write order exactly: the string, then the deltas flag,
                // then the rollout flag.
                val xml = parcel.readString()!!
                val deltas = parcel.readInt() != 0
                val bypassRollout = parcel.readInt() != 0
                return SoftwareUpdatesRequest(xml, deltas, bypassRollout)
            }

            override fun newArray(size: Int): Array<SoftwareUpdatesRequest?> = arrayOfNulls(size)
        }
    }
}
