/*
 * Per-device status record that can be encoded as kotlinx JSON, with the start time going through
 * GcDateTimeSerializer, or written field by field into an Android Parcel.
 */
package com.garmin.norvefen.models

import android.os.Parcel
import android.os.Parcelable

import devicedata.MultiParcelCreator


import kotlinx.serialization.Serializable

import org.joda.time.DateTime

@Serializable
data class NorveFenStatus(
    val deviceId: Long,
    @Serializable(with = GcDateTimeSerializer::class) val startTime: DateTime,
    val introCardAcknowledged: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(deviceId)
        // Joda DateTime is Serializable, so it goes into the parcel as a Java-serialized object.
        dest.writeSerializable(startTime)
        // Whatever reads this parcel must take the fields back in the same order: long, serialized
        // object, int.
        dest.writeInt(if (introCardAcknowledged) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NorveFenStatus> = MultiParcelCreator(25) as Parcelable.Creator<NorveFenStatus>
    }
}
