package com.garmin.android.apps.dive.util.data.renrilio

import android.content.Context
import androidx.annotation.StringRes
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessageDirection
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * Self-reference takes precedence over buoyTarget, so a message with both flags set shows the
 * self-reference text.
 */
@Parcelize
data class SingleDiverMessage(
    override val id: Int,
    override val direction: MessageDirection,
    override val timestamp: DateTime,
    override val senderName: String?,
    override val messageArgs: List<String>?,
    override val isBroadcast: Boolean?,
    /**
     * Represents comm messages that contain self-references.
     */
    private val selfReference: Boolean,
    /**
     * Represents comm messages received from the buoy that are intended for a diver.
     */
    private val buoyTarget: Boolean,
    @StringRes private val selfStringId: Int?, // The string to display when this is a self reference message
    @StringRes private val diverStringId: Int, // The string to display for a diver message; takes the recipient as its argument
    @StringRes private val fullSurfaceStringId: Int?, // The string to display, if set, when this is a buoy message where buoyTarget is true
) : RenrilioMessage {

    override fun getText(context: Context): String {
        // The recipient is the second message argument. It is null when messageArgs is null or has
        // fewer than two entries.
        val recipient = messageArgs?.getOrNull(1)

        return if (selfReference) {
            selfStringId?.let {
                context.getString(it)
            } ?: context.getString(R.string.renrilio_string_self_reference)
        } else if (buoyTarget) {
            // When fullSurfaceStringId is set, it replaces diverStringId entirely. Otherwise the
            // generic diver recipient string fills the argument.
            if (fullSurfaceStringId != null) {
                context.getString(fullSurfaceStringId)
            } else {
                context.getString(
                    diverStringId,
                    context.getString(R.string.device_messaging_message_recipient_diver),
                )
            }
        } else {
            // With no recipient argument, the self-reference string fills the placeholder.
            context.getString(diverStringId, recipient ?: context.getString(R.string.renrilio_string_self_reference))
        }
    }

    override fun getReceivedMessageId(context: Context): String =
        super.getReceivedMessageId(context)

    override fun getSentMessageId(context: Context): String =
        super.getSentMessageId(context)

    override fun getRecipients(context: Context): String =
        super.getRecipients(context)
}
