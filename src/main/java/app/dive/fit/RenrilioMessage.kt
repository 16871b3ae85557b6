/*
 * Holds one decoded message between devices and converts it to the API model, replacing raw ANT
 * ids with readable names. The sender and the recipient are resolved with the same lookup.
 */
package app.dive.fit

import app.adapters.AppHelpers
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessageDirection
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessageSource
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessagingMode
import com.garmin.android.apps.dive.network.gcs.dto.activity.RenrilioMessageAPIModel
import org.joda.time.DateTime

data class RenrilioMessage(
    val timestamp: DateTime,
    val senderAntId: Long?,
    val messageId: Int?,
    val direction: MessageDirection,
    val messagingMode: MessagingMode,
    val recipientAntId: Long?,
    val source: MessageSource,
    val args: List<String>?,
    val aboutSelf: Boolean
) {
    fun toApiModel(
        sensorNames: Map<Long, String>,
        activeDeviceAntId: Long?
    ): RenrilioMessageAPIModel {
        // Lookup order: the name from sensorNames, else the localized "me" string if the id equals
        // activeDeviceAntId, else the id as text. For example, 42 with no name and another active
        // id gives "42", and a null id stays null.
        val translatedSender = senderAntId?.let { senderId ->
            sensorNames[senderId]
                ?: if (activeDeviceAntId == senderId) AppHelpers.getAppContext().getString(
                    R.string.composer_me_recipient_item
                ) else senderId.toString()
        }
        // A resolved recipient becomes a one-element list, and a null recipientAntId gives null
        // rather than an empty list.
        val translatedRecipient: List<String>? = recipientAntId?.let { recipientId ->
            sensorNames[recipientId]
                ?: if (activeDeviceAntId == recipientId) AppHelpers.getAppContext().getString(
                    R.string.composer_me_recipient_item
                ) else recipientId.toString()
        }?.let { listOf(it) }
        // The last flag is true only when the first arg parses as a Long equal to
        // activeDeviceAntId; null or empty args give false.
        return RenrilioMessageAPIModel(
            timestamp,
            translatedSender,
            direction,
            messagingMode,
            translatedRecipient,
            source,
            messageId,
            args,
            aboutSelf,
            activeDeviceAntId != null && activeDeviceAntId == args?.firstOrNull()?.toLongOrNull()
        )
    }
}
