package com.garmin.android.apps.dive.util.data.renrilio

import android.content.Context
import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessageDirection
import kotlinx.serialization.Serializable
import org.joda.time.DateTime

@Serializable
interface RenrilioMessage : Parcelable {
    val id: Int
    val direction: MessageDirection
    val timestamp: DateTime
    val senderName: String?
    val messageArgs: List<String>?
    val isBroadcast: Boolean?
    fun getText(context: Context): String
    fun getReceivedMessageId(context: Context): String
    fun getSentMessageId(context: Context): String
    fun getRecipients(context: Context): String
}
