/*
 * Wraps an API message as a simple message for the given slot. It returns null only when the id,
 * direction or timestamp is missing, and it passes the arguments through without parsing them.
 */
package app.renrilio

import com.garmin.android.apps.dive.network.gcs.dto.activity.MessagingMode
import com.garmin.android.apps.dive.network.gcs.dto.activity.RenrilioMessageAPIModel
import com.garmin.android.apps.dive.util.data.renrilio.SimpleRenrilioMessage

object SimpleMessageFactory {
    fun createSimpleMessage(apiModel: RenrilioMessageAPIModel, slot: Int): SimpleRenrilioMessage? {
        val id = apiModel.messageId ?: return null
        val direction = apiModel.direction ?: return null
        val timestamp = apiModel.timestamp ?: return null
        return SimpleRenrilioMessage(
            id,
            direction,
            timestamp,
            apiModel.sender,
            apiModel.messageArgs,
            apiModel.messagingMode == MessagingMode.All,
            slot
        )
    }
}
