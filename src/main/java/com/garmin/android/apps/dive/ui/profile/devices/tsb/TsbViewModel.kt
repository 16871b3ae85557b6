package com.garmin.android.apps.dive.ui.profile.devices.tsb

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TsbViewModel : ViewModel() {
    /**
     * Starts null, meaning no result yet.
     */
    val stateFlow = MutableStateFlow<Boolean?>(null)

    /**
     * Same flow as stateFlow, exposed without write access.
     */
    val readOnlyState =
        stateFlow.asStateFlow()
}
