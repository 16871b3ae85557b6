package com.garmin.android.apps.dive.ui.tsb.messaging

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import app.dive.util3.ServerResponse

class SendTsbMessageLambda(
    private val tsb: Tsb,
    private val message: TsbMessagingWizardFlowFragment.SentTsbMessage,
    private val recipientId: Long?,
    private val model: TsbMessagingWizardViewModel
) {

    suspend operator fun invoke() {
        val state = model.finalSendMessageState
        try {
            val result = TsbMessageSender.sendTsbMessage(tsb, message, recipientId)

            when (result) {
                // A null result is handled like SUCCESS, so the message is saved locally.
                // ERROR_OTHER saves nothing but is still reported as complete.
                null, TsbApi.SendMessageResult.SUCCESS -> {
                    SentTsbMessageStore.saveSentMessage(message)
                }

                TsbApi.SendMessageResult.ERROR_OTHER -> {
                }
            }

            state.value = ServerResponse(result, isComplete = true)
        } catch (e: Exception) {
            // Any exception is reported as an error and the message is never saved.
            state.value = ServerResponse(error = e)
        }
    }
}
