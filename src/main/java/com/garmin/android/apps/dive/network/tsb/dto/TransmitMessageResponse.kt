package com.garmin.android.apps.dive.network.tsb.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reply to a transmit request, with remaining queue space and the message timestamp.
 */
@Serializable
data class TransmitMessageResponse(
    @SerialName("message_queue_available_space")
    val availableQueueSpace: Int,
    @SerialName("msg_timestamp")
    val msgTimestamp: Long,
) : Parcelable {
    /**
     * A message timestamp of -1 marks a message that was not added to the queue.
     *
     * @return True if the message has been added to the queue, False otherwise.
     */
    fun getMsgAddedToQueue(): Boolean = (msgTimestamp != -1L)


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(availableQueueSpace)
        dest.writeLong(msgTimestamp)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransmitMessageResponse> {
            // Reads must follow the write order, the int queue space before the long timestamp, or
            // both values come back corrupted.
            override fun createFromParcel(parcel: Parcel): TransmitMessageResponse {
                return TransmitMessageResponse(
                    parcel.readInt(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<TransmitMessageResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
