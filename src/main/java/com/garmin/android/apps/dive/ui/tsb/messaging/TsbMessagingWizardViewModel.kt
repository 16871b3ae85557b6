package com.garmin.android.apps.dive.ui.tsb.messaging

import androidx.lifecycle.ViewModel
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TsbMessagingWizardViewModel : ViewModel() {
    /**
     * Null until a message is sent; an incomplete response while sending, then the send result.
     */
    val mutableState = MutableStateFlow<ServerResponse<TsbApi.SendMessageResult>?>(null)
    val state = mutableState.asStateFlow()

    suspend fun sendMessage(tsb: Tsb, message: TsbMessagingWizardFlowFragment.SentTsbMessage, recipientId: Long?) {
        SendTsbMessageLambda(tsb, message, recipientId, this)()
    }
}
