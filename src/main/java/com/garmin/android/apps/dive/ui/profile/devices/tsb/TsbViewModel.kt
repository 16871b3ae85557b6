package com.garmin.android.apps.dive.ui.profile.devices.tsb

import androidx.lifecycle.ViewModel
import app.dive.util3.ServerResponse
import app.pairing2.PairingConstants
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TsbViewModel : ViewModel() {
    /**
     * The state of the request that removes the buoy; starts null, meaning no request yet.
     */
    val stateFlow = MutableStateFlow<ServerResponse<PairingConstants?>?>(null)

    /**
     * Same flow as stateFlow, exposed without write access.
     */
    val readOnlyState =
        stateFlow.asStateFlow()
}
