/*
 * Decodes the first argument of an API message into minutes and seconds for a time message. It
 * returns null when a field is missing, the argument is not numeric, or the argument is above 249.
 */
package app.renrilio

import com.garmin.android.apps.dive.network.gcs.dto.activity.MessagingMode
import com.garmin.android.apps.dive.network.gcs.dto.activity.RenrilioMessageAPIModel
import com.garmin.android.apps.dive.util.data.renrilio.TimeRenrilioMessage

object TimeMessageFactory {
    fun createTimeMessage(apiModel: RenrilioMessageAPIModel, slot: Int): TimeRenrilioMessage? {
        val id = apiModel.messageId ?: return null
        val direction = apiModel.direction ?: return null
        val timestamp = apiModel.timestamp ?: return null
        val messageArg = apiModel.messageArgs?.firstOrNull()?.toIntOrNull() ?: return null
        if (messageArg > 249) {
            return null
        }
        // Values above 240 are encoded in steps of 15, four per unit
        val second = if (messageArg <= 240) messageArg % 60 else (messageArg - 240) % 4 * 15
        val minute = if (messageArg <= 240) messageArg / 60 else (messageArg - 240) / 4 + 4
        return TimeRenrilioMessage(
            id,
            direction,
            timestamp,
            apiModel.sender,
            apiModel.messageArgs,
            apiModel.messagingMode == MessagingMode.All,
            slot,
            minute,
            second
        )
    }
}
