/*
 * Wraps an API message as a single-diver message and carries the caller's slot, message id and
 * queue id. It returns null when the id, direction or timestamp is missing.
 */
package app.renrilio

import com.garmin.android.apps.dive.network.gcs.dto.activity.MessagingMode
import com.garmin.android.apps.dive.network.gcs.dto.activity.RenrilioMessageAPIModel
import com.garmin.android.apps.dive.util.data.renrilio.SingleDiverMessage

object SingleDiverMessageFactory {
    fun createSingleDiverMessage(
        apiModel: RenrilioMessageAPIModel,
        slot: Int?,
        messageId: Int,
        messageQueueId: Int?
    ): SingleDiverMessage? {
        val id = apiModel.messageId ?: return null
        val direction = apiModel.direction ?: return null
        val timestamp = apiModel.timestamp ?: return null
        return SingleDiverMessage(
            id,
            direction,
            timestamp,
            apiModel.sender,
            apiModel.messageArgs,
            apiModel.messagingMode == MessagingMode.All,
            apiModel.senderSelfReference == true,
            apiModel.buoyTarget == true,
            slot,
            messageId,
            messageQueueId
        )
    }
}
