/*
 * Holds the packets listed under the JSON key "transmit_msg_log" and carries them between Android
 * components. Parcelling writes the count, then each packet inline, and CREATOR reads them back in
 * that order.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Log of transmitted messages
 */
@Serializable
data class TsbMessageLog(@SerialName("transmit_msg_log") val messages: List<TsbMessagePacket>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Count first, then each packet
        dest.writeInt(messages.size)
        for (message in messages) {
            message.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TsbMessageLog> {
            override fun createFromParcel(parcel: Parcel): TsbMessageLog {
                val count = parcel.readInt()
                val list = ArrayList<TsbMessagePacket>(count)
                // For a log of 3 packets, this reads 3 and then three packet blocks in turn, so
                // the packet read here must consume exactly what the packet write produced.
                repeat(count) {
                    list.add(TsbMessagePacket.CREATOR.createFromParcel(parcel))
                }
                return TsbMessageLog(list)
            }

            override fun newArray(size: Int): Array<TsbMessageLog?> = arrayOfNulls(size)
        }
    }
}
