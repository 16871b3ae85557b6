package com.garmin.android.apps.dive.util.data.renrilio

import androidx.annotation.StringRes
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessagingMode
import com.garmin.android.apps.dive.network.gcs.dto.activity.RenrilioMessageAPIModel

/**
 * Builds a fixed-text message from the server model. Null when the model lacks its message id,
 * direction or timestamp; only MessagingMode.All counts as a broadcast.
 */
fun SimpleRenrilioMessage.Companion.from(apiModel: RenrilioMessageAPIModel, @StringRes stringId: Int): SimpleRenrilioMessage? {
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
        stringId,
    )
}

/**
 * Builds a message about one diver from the server model, with the model's self-reference and
 * buoy-target flags (absent flags count as false). Null when the model lacks its message id,
 * direction or timestamp.
 */
fun SingleDiverMessage.Companion.from(
    apiModel: RenrilioMessageAPIModel,
    @StringRes selfStringId: Int?,
    @StringRes diverStringId: Int,
    @StringRes fullSurfaceStringId: Int?,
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
        apiModel.senderSelfReference ?: false,
        apiModel.buoyTarget ?: false,
        selfStringId,
        diverStringId,
        fullSurfaceStringId,
    )
}
