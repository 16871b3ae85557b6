/*
 * Holds one stored diver message as a Room row in the tsb_message_records table, keyed by id, and
 * converts it into the forms other code needs. The numeric messageId is resolved through
 * RenrilioMessageNumber.idLookup. That result drives the outgoing packet, the help and okay
 * checks, and the acknowledgement flag. The record also crosses Android components as a
 * Parcelable, so writeToParcel and CREATOR must handle fields in the same order. For list display,
 * rows match by id for identity and by full field equality for content.
 */
package com.garmin.android.apps.dive.database.dto.tsb

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.tsb.dto.TSBMessageDestination
import com.garmin.android.apps.dive.network.tsb.dto.TsbMessagePacket
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageStatus
import com.garmin.android.apps.dive.util.data.renrilio.RenrilioMessageNumber

import org.joda.time.DateTime

import tsb.TsbSessionMonitor

/**
 * messageSender is the only column without a default, so every construction must pass it.
 * messageId defaults to 0 rather than null, so a default record still goes through the lookup.
 */
@Entity(tableName = "tsb_message_records", primaryKeys = ["id"])
data class TsbMessageRecord(

    @ColumnInfo(name = "id")
    val id: String = "",

    @ColumnInfo(name = "ant_id")
    val antId: Long? = null,

    @ColumnInfo(name = "name")
    val name: String = "",

    @ColumnInfo(name = "message")
    val message: String = "",

    @ColumnInfo(name = "timestamp")
    val timestamp: Long = 0L,

    @ColumnInfo(name = "messageId")
    val messageId: Int? = 0,

    @ColumnInfo(name = "messageData")
    val messageData: Long = 0L,

    @ColumnInfo(name = "send_status")
    val sendStatus: MessageSendStatus = MessageSendStatus.Pending,

    @ColumnInfo(name = "created_at")
    val createdAt: Long = 0L,

    @ColumnInfo(name = "received_at")
    val receivedAt: Long = 0L,

    @ColumnInfo(name = "sent_at")
    val sentAt: Long = 0L,

    @ColumnInfo(name = "delivered_at")
    val deliveredAt: Long = 0L,

    @ColumnInfo(name = "diverDestination")
    val diverDestination: Long = 0L,

    @ColumnInfo(name = "is_broadcast")
    val isBroadcast: Boolean = false,

    @ColumnInfo(name = "messageSender")
    val messageSender: MessageSender,

    @ColumnInfo(name = "read")
    val read: Boolean? = false,

    @ColumnInfo(name = "notification_id")
    val notificationId: Int? = null
) : Parcelable, IDiffItem {
    /**
     * Null when messageId is null or idLookup has no entry for it, so comparisons against a
     * constant give false rather than failing.
     */
    val renrilioMessage: RenrilioMessageNumber?
        get() {
            return messageId?.let {
                RenrilioMessageNumber.idLookup[it]
            }
        }

    /**
     * Broadcast rows always show the broadcast label. Otherwise the session monitor's name for the
     * ant id comes first, then the stored name if it is not empty, and null when neither gives
     * one.
     */
    fun getRecipientDisplayName(context: Context): String? {
        return if (isBroadcast) {
            context.getString(R.string.label_broadcast_message_name)
        } else {
            if (antId != null) {
                TsbSessionMonitor.getDiverDisplayName(antId)
                    ?: if (name.isNotEmpty()) name else null
            } else {
                if (name.isNotEmpty()) name else null
            }
        }
    }

    val asPacket: TsbMessagePacket get() {
        // seconds since the Garmin epoch (1989-12-31T00:00:00Z)
        val epochSec = DateTime.now().millis / 1000 - 631065600L
        val messageNumber = renrilioMessage
        // A record without an ant id produces a packet with no explicit destinations; the
        // broadcast flag travels as its own argument.
        val recipients = if (antId != null) listOf(TSBMessageDestination(antId)) else emptyList()
        return TsbMessagePacket(
            epochSec,
            messageNumber,
            messageData,
            recipients,
            isBroadcast,
            needsSlotConversion = messageNumber?.isAcknowledgement
        )
    }

    fun isHelpMessage() : Boolean {
        return messageId?.let {
            // This return leaves isHelpMessage itself with false for an id missing from the
            // lookup, not just the let block.
            val messageNumber = RenrilioMessageNumber.idLookup[it] ?: return false
            messageNumber == RenrilioMessageNumber.Help || messageNumber == RenrilioMessageNumber.HelpLegacy
        } ?: false
    }

    // True for a legacy help message, or a help message whose data is this record's own ant id
    fun isHelpMeMessage() : Boolean  {
        val isHelpGeneralMessage = renrilioMessage == RenrilioMessageNumber.HelpLegacy
        val isHelpSpecificMessage = antId != null && renrilioMessage == RenrilioMessageNumber.Help && messageData == antId
        // one message or the other
        return isHelpGeneralMessage or isHelpSpecificMessage
    }

    /**
     * getOrNull uses messageData as an index into the status entries. A value past the last entry,
     * or one that turns negative after toInt keeps only the low 32 bits, gives null, so the check
     * is false.
     */
    fun isImOkMessage() : Boolean {
        val isImOkGeneralMessage = renrilioMessage == RenrilioMessageNumber.ImOkayLegacy
        // do diver status messages with ok value
        val isImOkSpecificMessage = renrilioMessage == RenrilioMessageNumber.MyStatus && TsbMessageStatus.entries.getOrNull(messageData.toInt()) == TsbMessageStatus.Okay
        // one message or the other
        return isImOkGeneralMessage or isImOkSpecificMessage
    }

    override fun describeContents(): Int {
        return 0;
    }

    /**
     * Returning null means no partial-change payload is offered for a changed row.
     */
    override fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem): Any? {
        return null;
    }

    override fun isItemTheSameAs(item: Any): Boolean {
        return (item as? TsbMessageRecord)?.id == id
    }

    /**
     * Relies on data class equality, so any differing column, including read or notificationId,
     * marks the row as changed. A non-record argument gives false.
     */
    override fun areContentsTheSame(item: Any): Boolean {
        return (item as? TsbMessageRecord) == this
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<TsbMessageRecord> {
            // Reads fields in exactly the order writeToParcel writes them. Each nullable field is
            // preceded by an int flag, where 0 means null and no value follows. Enums are rebuilt
            // from their names, and fall back to Pending or OtherSurfaceUser only when the string
            // itself is null.
            override fun createFromParcel(source: Parcel): TsbMessageRecord {
                return TsbMessageRecord(
                    id = source.readString() ?: "",
                    antId = if (source.readInt() != 0) source.readLong() else null,
                    name = source.readString() ?: "",
                    message = source.readString() ?: "",
                    timestamp = source.readLong(),
                    messageId = if (source.readInt() != 0) source.readInt() else null,
                    messageData = source.readLong(),
                    sendStatus = MessageSendStatus.valueOf(source.readString() ?: MessageSendStatus.Pending.name
                    ),
                    createdAt = source.readLong(),
                    receivedAt = source.readLong(),
                    sentAt = source.readLong(),
                    deliveredAt = source.readLong(),
                    diverDestination = source.readLong(),
                    isBroadcast = source.readInt() != 0,
                    messageSender = MessageSender.valueOf(
                        source.readString() ?: MessageSender.OtherSurfaceUser.name
                    ),
                    read = if (source.readInt() != 0) source.readInt() != 0 else null,
                    notificationId = if (source.readInt() != 0) source.readInt() else null,
                )
            }

            override fun newArray(size: Int): Array<TsbMessageRecord?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Example: antId = 42 writes 1 and then 42, while antId = null writes only 0. A non-null read
     * writes two ints, the flag and then 1 or 0. A new column must be added at the same position
     * here and in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        if (antId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(antId)
        }
        dest.writeString(name)
        dest.writeString(message)
        dest.writeLong(timestamp)
        if (messageId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(messageId)
        }
        dest.writeLong(messageData)
        dest.writeString(sendStatus.name)
        dest.writeLong(createdAt)
        dest.writeLong(receivedAt)
        dest.writeLong(sentAt)
        dest.writeLong(deliveredAt)
        dest.writeLong(diverDestination)
        dest.writeInt(if (isBroadcast) 1 else 0)
        dest.writeString(messageSender.name);
        if (read == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (read) 1 else 0)
        }
        if (notificationId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(notificationId)
        }
    }
}
