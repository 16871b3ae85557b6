/*
 * Represents a Renrilio ping message whose text is built from a ping number rather than a string
 * resource. It is Parcelable through @Parcelize, and it uses the RenrilioMessage defaults for sent
 * id, received id and recipients.
 */
package com.garmin.android.apps.dive.util.data.renrilio

import android.content.Context
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessageDirection
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class PingRenrilioMessage(
    override val id: Int,
    override val direction: MessageDirection,
    override val timestamp: DateTime,
    override val senderName: String?,
    override val messageArgs: List<String>?,
    override val isBroadcast: Boolean?,
    private val pingNumber: Int?
) : RenrilioMessage {

    /**
     * The text is a fixed English template and never reads context, so it does not follow the
     * device locale. A pingNumber of 3 gives "Ping 3", and a null pingNumber is interpolated as
     * the literal text null.
     */
    override fun getText(context: Context): String {
        return "Ping $pingNumber"
    }

    override fun getSentMessageId(context: Context): String {
        return super.getSentMessageId(context)
    }

    override fun getReceivedMessageId(context: Context): String {
        return super.getReceivedMessageId(context)
    }

    override fun getRecipients(context: Context): String {
        return super.getRecipients(context)
    }

    companion object
}
