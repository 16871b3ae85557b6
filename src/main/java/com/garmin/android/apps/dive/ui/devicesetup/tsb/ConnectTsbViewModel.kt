/*
 * Holds the state of a Wi-Fi join attempt: uiState starts null, and connectToSsid resets it to an
 * empty ServerResponse before starting a ConnectTsbAwaiter for the SSID on the Default dispatcher,
 * handing it this view model.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dive.util3.ServerResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.devicesetup.tsb.ConnectTsbAwaiter

class ConnectTsbViewModel : ViewModel() {
    val uiState = MutableStateFlow<ServerResponse<*>?>(null)

    fun connectToSsid(ssid: String) {
        uiState.value = ServerResponse<Unit>()
        // Runs in viewModelScope, so the wait is cancelled when the view model is cleared; a
        // second call starts another awaiter without stopping the first.
        viewModelScope.launch(Dispatchers.Default) { ConnectTsbAwaiter(ssid, this@ConnectTsbViewModel).await() }
    }
}
