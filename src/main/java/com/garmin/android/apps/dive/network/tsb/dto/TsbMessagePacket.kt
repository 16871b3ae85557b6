/*
 * Holds one TSB message, decoded from JSON through kotlinx.serialization and passed between
 * Android components as a Parcelable with a hand-written layout. The companion CREATOR reads
 * fields in exactly the order writeToParcel writes them, so the two must change together.
 * contentMatches, destinationMatches and matches compare a packet with a stored TsbMessageRecord.
 * getDisplayString builds a RenrilioMessageAPIModel from the packet and turns it into localized
 * text.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessageDirection
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessageSource
import com.garmin.android.apps.dive.network.gcs.dto.activity.RenrilioMessageAPIModel
import com.garmin.android.apps.dive.util.data.renrilio.RenrilioMessageNumber
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.joda.time.DateTime
import app.renrilio.RenrilioMessageNumberSerializer
import app.dive.util2.toRenrilioMessage
import tsb.TsbSessionMonitor
import kotlinx.parcelize.parcelableCreator

/**
 * Properties with defaults may be missing from the JSON; when message_data is missing, messageData
 * becomes noMessageData.
 */
@Serializable
data class TsbMessagePacket(
    val timestamp: Long,
    @SerialName("message_id") @Serializable(with = RenrilioMessageNumberSerializer::class) val messageId: RenrilioMessageNumber?,
    @SerialName("message_data") val messageData: Long = noMessageData,
    @SerialName("destination_id") val diverDestination: List<TSBMessageDestination>?,
    @SerialName("is_broadcast") val isBroadcast: Boolean?,
    @SerialName("has_completed") val hasCompleted: Boolean? = null,
    @SerialName("ack_report") val ackReport: List<AckReport>? = null,
    @SerialName("source_depth") val sourceDepth: Int? = null,
    @SerialName("needs_slot_conversion") val needsSlotConversion: Boolean? = null,
    @SerialName("device_id_from_slot") val deviceIdFromSlot: Long? = null,
) : Parcelable {

    companion object {
        /**
         * Zero stands for a payload that has no message_data.
         */
        const val noMessageData = 0L

        // Each nullable value is preceded by a presence flag (0 = null)
        @JvmField
        val CREATOR: Parcelable.Creator<TsbMessagePacket> = object : Parcelable.Creator<TsbMessagePacket> {
            // Each list is read as a count followed by that many elements, and each boolean as an
            // int where any nonzero value is true.
            override fun createFromParcel(parcel: Parcel): TsbMessagePacket {
                return TsbMessagePacket(
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else RenrilioMessageNumber.valueOf(parcel.readString()!!),
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                        TSBMessageDestination.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                        parcelableCreator<AckReport>().createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<TsbMessagePacket?> = arrayOfNulls(size)
        }
    }

    fun contentMatches(record: TsbMessageRecord): Boolean {
        // Compares only the payload, the message id number and the data value, and ignores
        // timestamp and destination.
        return record.messageId == messageId?.value && record.messageData == messageData
    }

    override fun describeContents() = 0

    fun destinationMatches(record: TsbMessageRecord): Boolean {
        // A null isBroadcast counts as false, and both sides must agree on broadcast. For a
        // non-broadcast record only the first destination's antId is compared, so destinations
        // with antIds 7 and 9 match a record with antId 7 but not one with antId 9.
        return (isBroadcast ?: false) == record.isBroadcast && (record.isBroadcast || diverDestination?.firstOrNull()?.antId == record.antId)
    }

    fun getDisplayString(
        context: Context,
        tsb: Tsb?,
        direction: MessageDirection,
        antId: Long?
    ): String? {
        // Set to true only for an acknowledgement whose acknowledged id equals the local TSB's
        // antId.
        var validAck = false
        val messageDataTokens = mutableListOf(messageData.toString())
        if (messageId?.isAcknowledgement == true) {
            // For a sent acknowledgement the acknowledged diver id is the message data. For a
            // received one it comes from deviceIdFromSlot, where 0 counts as absent.
            val id = if (direction == MessageDirection.Sent) messageData else deviceIdFromSlot?.takeIf { it != 0L }
            validAck = id == tsb?.antId
            if (!validAck && id != null) {
                // An acknowledgement for another diver adds that diver's display name, or the raw
                // id if there is none, as a second text token after the data value.
                messageDataTokens.add(TsbSessionMonitor.getDiverDisplayName(id) ?: id.toString())
            }
        }

        when (messageId) {
            RenrilioMessageNumber.WaterTemperature, RenrilioMessageNumber.Conditions -> {
                // A depth of 0 or null adds no token, so temperature and conditions text then has
                // only the data token.
                if (sourceDepth != 0 && sourceDepth != null) {
                    messageDataTokens.add(sourceDepth.toString())
                }
            }
            else -> {}
        }

        // Returns null when toRenrilioMessage yields no message.
        return RenrilioMessageAPIModel(
            // timestamp counts seconds since 1989-12-31 00:00 UTC
            DateTime((timestamp + 631065600L) * 1000L),
            null,
            direction,
            null,
            null,
            MessageSource.Tsb,
            messageId?.value,
            messageDataTokens,
            when (direction) {
                // Tells whether the message data names this side: the given antId for received
                // messages, otherwise the local TSB's antId.
                MessageDirection.Received -> antId == messageData
                else -> tsb?.antId == messageData
            },
            validAck
        ).toRenrilioMessage()?.getText(context)
    }

    fun matches(record: TsbMessageRecord): Boolean {
        // Identifies the same transmission by timestamp, id and destination. Unlike
        // contentMatches, it ignores messageData.
        return record.timestamp == timestamp && record.messageId == messageId?.value && destinationMatches(record)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order of these writes is the parcel layout that CREATOR.createFromParcel expects.
        dest.writeLong(timestamp)
        if (messageId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(messageId.name)
        }
        dest.writeLong(messageData)
        if (diverDestination == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the elements because the creator needs it to know how many
            // entries to read.
            dest.writeInt(diverDestination.size)
            for (destination in diverDestination) {
                destination.writeToParcel(dest, flags)
            }
        }
        if (isBroadcast == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans are written as 1 or 0 after their presence flag.
            dest.writeInt(if (isBroadcast) 1 else 0)
        }
        if (hasCompleted == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasCompleted) 1 else 0)
        }
        if (ackReport == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ackReport.size)
            for (report in ackReport) {
                report.writeToParcel(dest, flags)
            }
        }
        if (sourceDepth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sourceDepth)
        }
        if (needsSlotConversion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (needsSlotConversion) 1 else 0)
        }
        if (deviceIdFromSlot == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // deviceIdFromSlot is written last. A new field has to be added here and at the end of
            // createFromParcel at the same position.
            dest.writeLong(deviceIdFromSlot)
        }
    }
}
