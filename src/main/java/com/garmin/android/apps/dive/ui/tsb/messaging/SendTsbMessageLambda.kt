/*
 * Sends one message through TsbMessageSender by handing it the coroutine continuation, then stores
 * the message with SentTsbMessageStore when the send succeeds. The outcome is published to the
 * view model's mutableState as a complete ServerResponse. Any exception from sending or saving
 * replaces the state with an error response instead.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import app.dive.util3.ServerResponse
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SendTsbMessageLambda(
    private val tsb: Tsb,
    private val message: TsbMessagingWizardFlowFragment.SentTsbMessage,
    private val recipientId: Long?,
    private val model: TsbMessagingWizardViewModel
) {

    suspend operator fun invoke() {
        val state = model.mutableState
        try {
            // Whatever sendTsbMessage returns is used directly, unless it returns the suspension
            // marker; in that case the coroutine waits until the sender resumes the continuation.
            val result = suspendCoroutineUninterceptedOrReturn<TsbApi.SendMessageResult?> { cont ->
                TsbMessageSender.sendTsbMessage(tsb, message, recipientId, cont)
            }

            when (result) {
                // A null result is handled like Ok, so the message is saved locally.
                // AlreadyExists saves nothing but is still reported as complete.
                null, TsbApi.SendMessageResult.Ok -> {
                    SentTsbMessageStore.saveSentMessage(message)
                }

                TsbApi.SendMessageResult.AlreadyExists -> {
                }
            }

            // AlreadyExists also reaches this line, so callers see it as a completed response that
            // carries that result.
            state.value = ServerResponse(result, isComplete = true)
        } catch (e: Exception) {
            state.value = ServerResponse(error = e)
        }
    }
}
