package com.garmin.android.apps.dive.util.data.renrilio

import android.content.Context
import android.os.Parcelable
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessageDirection
import org.joda.time.DateTime

interface RenrilioMessage : Parcelable {
    val id: Int
    val direction: MessageDirection
    val timestamp: DateTime
    val senderName: String?
    val messageArgs: List<String>?
    val isBroadcast: Boolean?
    fun getText(context: Context): String
    /**
     * Identifies a received message by its sender and time, e.g. "Ann@1700000000000".
     */
    fun getReceivedMessageId(context: Context): String = "${senderName.orEmpty()}@${timestamp.millis}"

    /**
     * Identifies a sent message by its recipients and time.
     */
    fun getSentMessageId(context: Context): String = "${getRecipients(context)}@${timestamp.millis}"

    /**
     * The recipient names in [messageArgs], joined pairwise through the list separator string;
     * empty when there are none.
     */
    fun getRecipients(context: Context): String =
        messageArgs.orEmpty().reduceOrNull { result, next ->
            context.getString(R.string.list_item_separator, result, next)
        }.orEmpty()
}
