/*
 * Represents a Renrilio message whose whole text is one Android string resource, with no arguments
 * filled in. It is Parcelable through @Parcelize, and it uses the RenrilioMessage defaults for
 * sent id, received id and recipients.
 */
package com.garmin.android.apps.dive.util.data.renrilio

import android.content.Context
import androidx.annotation.StringRes
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessageDirection
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class SimpleRenrilioMessage(
    override val id: Int,
    override val direction: MessageDirection,
    override val timestamp: DateTime,
    override val senderName: String?,
    override val messageArgs: List<String>?,
    override val isBroadcast: Boolean?,
    @StringRes
    private val stringId: Int
) : RenrilioMessage {

    /**
     * The resource is resolved at call time against the given context, so the text follows that
     * context's locale. messageArgs is not applied here, and a stringId that is not a valid
     * resource makes getString throw Resources.NotFoundException.
     */
    override fun getText(context: Context): String {
        return context.getString(stringId)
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
