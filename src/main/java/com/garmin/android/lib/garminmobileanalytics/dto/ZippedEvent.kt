/*
 * Holds an event type, a payload stored as an int array and a timestamp, with Gson key names set
 * by @SerializedName. The object is written to a Parcel and read back in the same field order.
 */
package com.garmin.android.lib.garminmobileanalytics.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ZippedEvent(
    @SerializedName("EventType")
    var eventType: String,

    @SerializedName("ZippedPayload")
    var gzEvent: IntArray,

    @SerializedName("TimeStamp")
    var timeStamp: String
) : Parcelable {
    /**
     * The order here (type, int array, timestamp) must match the reads in ZippedEventCreator.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventType)
        parcel.writeIntArray(gzEvent)
        parcel.writeString(timeStamp)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZippedEvent> = ZippedEventCreator()
    }

    class ZippedEventCreator : Parcelable.Creator<ZippedEvent> {
        override fun createFromParcel(source: Parcel): ZippedEvent {
            // If any field read here is null, !! throws instead of building a partial event.
            return ZippedEvent(
                source.readString()!!,
                source.createIntArray()!!,
                source.readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<ZippedEvent>(size)
    }
}
