/*
 * Turns an API message into a bit-parameter message. The first argument is one integer that packs
 * a variable index and a modifier index, and the optional second argument is a numeric setting. It
 * returns null when the id, direction, timestamp, a numeric first argument or the variable entry
 * is missing.
 */
package app.renrilio

import com.garmin.android.apps.dive.network.gcs.dto.activity.MessagingMode
import com.garmin.android.apps.dive.network.gcs.dto.activity.RenrilioMessageAPIModel
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageVariable
import com.garmin.android.apps.dive.util.data.renrilio.BitParameterRenrilioMessage
import kotlin.enums.EnumEntries
import util.extractBits

object BitParameterMessageFactory {
    fun createBitParameterMessage(
        apiModel: RenrilioMessageAPIModel,
        messageId: Int,
        variables: EnumEntries<*>,
        modifiers: List<*>?,
        messageQueueId: Int?
    ): BitParameterRenrilioMessage? {
        val id = apiModel.messageId ?: return null
        val direction = apiModel.direction ?: return null
        val timestamp = apiModel.timestamp ?: return null
        val byte = apiModel.messageArgs?.firstOrNull()?.toIntOrNull() ?: return null
        // Bits 4-7 select the variable, bits 0-3 the modifier
        val command = variables.getOrNull(byte.extractBits(4, 7)) as TsbMessageVariable? ?: return null
        // The modifier is optional: a null list or an index past its end gives a null modifier
        // instead of rejecting the message.
        val modifier = modifiers?.getOrNull(byte.extractBits(0, 3)) as TsbMessageVariable?
        val setting = apiModel.messageArgs?.getOrNull(1)?.toIntOrNull()
        return BitParameterRenrilioMessage(
            id,
            direction,
            timestamp,
            apiModel.sender,
            apiModel.messageArgs,
            apiModel.messagingMode == MessagingMode.All,
            messageId,
            messageQueueId,
            command,
            modifier,
            setting
        )
    }
}
