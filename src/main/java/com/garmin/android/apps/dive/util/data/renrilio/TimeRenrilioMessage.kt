/*
 * Represents a message whose text includes a time in hours and minutes, and lets it pass between
 * Android components as a Parcelable. getText formats the hours and minutes through
 * TsbMessageOption and inserts the result into the stringId resource. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, so a field added to one
 * must be added to the other at the same position.
 */
package com.garmin.android.apps.dive.util.data.renrilio

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessageDirection
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageOption
import org.joda.time.DateTime

/**
 * The fields shared with RenrilioMessage are overridden in the constructor, while stringId, hours
 * and minutes are private and are used only by getText and the parcel code.
 */
data class TimeRenrilioMessage(
    override val id: Int,
    override val direction: MessageDirection,
    override val timestamp: DateTime,
    override val senderName: String?,
    override val messageArgs: List<String>?,
    override val isBroadcast: Boolean?,

    @StringRes
    private val stringId: Int,

    private val hours: Int,
    private val minutes: Int
) : RenrilioMessage {

    /**
     * This override and the two below only delegate to the RenrilioMessage defaults.
     */
    override fun getReceivedMessageId(context: Context): String {
        return super.getReceivedMessageId(context)
    }

    override fun getSentMessageId(context: Context): String {
        return super.getSentMessageId(context)
    }

    override fun getRecipients(context: Context): String {
        return super.getRecipients(context)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // The direction is stored by enum name, so the reader's valueOf fails if a constant is
        // renamed.
        dest.writeString(direction.name)
        dest.writeSerializable(timestamp)
        dest.writeString(senderName)
        dest.writeStringList(messageArgs)
        // Presence flag first, then the value itself
        if (isBroadcast == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isBroadcast) 1 else 0)
        }
        dest.writeInt(stringId)
        dest.writeInt(hours)
        dest.writeInt(minutes)
    }

    override fun getText(context: Context): String {
        val timeString = TsbMessageOption.formatMessageCount(context, minutes, hours)
        // The formatted time is passed as the only format argument to the stringId resource.
        return context.getString(stringId, timeString)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeRenrilioMessage> = object : Parcelable.Creator<TimeRenrilioMessage> {
            override fun createFromParcel(parcel: Parcel): TimeRenrilioMessage {
                val id = parcel.readInt()
                val direction = MessageDirection.valueOf(parcel.readString()!!)
                val timestamp = parcel.readSerializable() as DateTime
                val senderName = parcel.readString()
                val messageArgs = parcel.createStringArrayList()
                // This mirrors the writer's presence flag. A first 0 gives null and skips the
                // second read. Otherwise a second 0 gives false and any other value gives true, so
                // true is written as 1,1 and false as 1,0.
                val isBroadcast = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val stringId = parcel.readInt()
                val hours = parcel.readInt()
                val minutes = parcel.readInt()
                return TimeRenrilioMessage(
                    id, direction, timestamp, senderName, messageArgs, isBroadcast, stringId, hours, minutes
                )
            }

            override fun newArray(size: Int): Array<TimeRenrilioMessage?> = arrayOfNulls(size)
        }
    }
}
