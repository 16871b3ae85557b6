/*
 * A message record with all-nullable fields. It is decoded from JSON through
 * kotlinx.serialization, with custom serializers for the timestamp and the three enums, and it
 * also travels between Android components as a Parcelable. writeToParcel and CREATOR must stay in
 * lockstep: every nullable enum, Int or Boolean is written as a 0/1 presence flag followed by its
 * value, and the reader consumes them in the same order. The display helpers build localized text
 * from string resources: getSenderString picks a sender label, and getStatusString combines
 * getTimestampString with direction, mode and the joined recipients.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.garmin.android.apps.dive.R

import kotlinx.serialization.Serializable

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

import app.gear.GcsDateTimeSerializer

@Serializable
data class RenrilioMessageAPIModel(
    @Serializable(with = GcsDateTimeSerializer::class)
    val timestamp: DateTime?,
    val sender: String?,
    @Serializable(with = MessageDirectionSerializer::class)
    val direction: MessageDirection?,
    @Serializable(with = MessagingModeSerializer::class)
    val messagingMode: MessagingMode?,
    val recipients: List<String>?,
    @Serializable(with = MessageSourceSerializer::class)
    val source: MessageSource?,
    val messageId: Int?,
    val messageArgs: List<String>?,
    val senderSelfReference: Boolean?,
    val buoyTarget: Boolean?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RenrilioMessageAPIModel> = object : Parcelable.Creator<RenrilioMessageAPIModel> {
            override fun createFromParcel(parcel: Parcel): RenrilioMessageAPIModel {
                // Arguments are read in constructor order, matching the write order in
                // writeToParcel, so moving one field shifts every later read. Enums are restored
                // with valueOf on the stored name, which throws if no constant has that name.
                return RenrilioMessageAPIModel(
                    parcel.readSerializable() as DateTime?,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else MessageDirection.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else MessagingMode.valueOf(parcel.readString()!!),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else MessageSource.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<RenrilioMessageAPIModel?> = arrayOfNulls(size)
        }
    }

    // The sender is only shown for received messages and is hidden when it repeats the previous item's sender.
    fun getSenderString(context: Context, previousItem: RenrilioMessageAPIModel?): String? =
        when (direction) {
            MessageDirection.Received -> {
                sender ?: context.getString(R.string.message_sender_unknown)
            }

            // Sent, Invalid and missing directions give no sender label, so the whole call returns
            // null.
            MessageDirection.Sent, MessageDirection.Invalid, null -> null
        }?.let { sender ->
            if (sender != previousItem?.getSenderString(context, null)) {
                sender
            } else {
                null
            }
        }

    /**
     * Returns null whenever timestamp is null, whatever the direction. Received messages always
     * get a status when a time exists, while other directions need a non-null messagingMode.
     */
    fun getStatusString(context: Context): String? =
        getTimestampString()?.let { time ->
            when (direction) {
                MessageDirection.Received -> {
                    when (messagingMode) {
                        null -> context.getString(R.string.message_status_received_generic_at_time, time)

                        MessagingMode.All -> context.getString(
                            R.string.message_status_received_to_group_at_time,
                            context.getString(R.string.unit_everyone_singular),
                            time,
                        )

                        MessagingMode.SingleUser -> {
                            context.getString(
                                R.string.message_status_received_to_group_at_time,
                                context.getString(R.string.unit_just_you_singular),
                                time,
                            )
                        }
                    }
                }

                MessageDirection.Sent, MessageDirection.Invalid, null -> {
                    when (messagingMode) {
                        null -> null
                        MessagingMode.All -> context.getString(
                            R.string.message_status_delivered_to_group_at_time,
                            context.getString(R.string.unit_everyone_singular),
                            time,
                        )

                        // Sent single-user messages name the joined recipients. They fall back to
                        // the unknown-sender string when recipients is null or empty, because
                        // recipients() returns null in both cases.
                        MessagingMode.SingleUser -> {
                            (recipients(context) ?: context.getString(R.string.message_sender_unknown)).let { recipientsList ->
                                context.getString(R.string.message_status_delivered_to_group_at_time, recipientsList, time)
                            }
                        }
                    }
                }
            }
        }

    fun getTimestampString(): String? =
        timestamp?.let {
            // Formats only the time of day, in the device's default zone as it is at call time.
            DateTimeFormat.shortTime()
                .withZone(DateTimeZone.getDefault())
                .print(it)
        }

    /**
     * Folds the list pairwise through the list_item_separator format, so [A, B, C] becomes
     * sep(sep(A, B), C). A one-item list returns that item unchanged.
     */
    fun recipients(context: Context): String? =
        this.recipients?.let { recipients ->
            val iterator = recipients.iterator()
            if (iterator.hasNext()) {
                var result: String = iterator.next()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    result = context.getString(R.string.list_item_separator, result, next)
                }
                result
            } else {
                null
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Joda DateTime is Java-serializable, and a null timestamp round-trips as null through the
        // cast in createFromParcel.
        dest.writeSerializable(timestamp)
        dest.writeString(sender)
        // Presence flag: 0 means null and nothing follows, 1 means the enum name follows.
        if (direction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(direction.name)
        }
        if (messagingMode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(messagingMode.name)
        }
        // A null list is written so that createStringArrayList reads it back as null rather than
        // as an empty list.
        dest.writeStringList(recipients)
        if (source == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(source.name)
        }
        if (messageId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(messageId)
        }
        dest.writeStringList(messageArgs)
        if (senderSelfReference == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as 1 or 0 after its presence flag, which is the pair the
            // reader expects.
            dest.writeInt(if (senderSelfReference) 1 else 0)
        }
        if (buoyTarget == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (buoyTarget) 1 else 0)
        }
    }
}
