package com.garmin.android.apps.dive.ui.tsb.messaging

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TsbMessagingWizardViewModel : ViewModel() {
    /**
     * Null until a creator is set. Callers only see the read-only state.
     */
    private val mutableState = MutableStateFlow<TsbMessageCreator?>(null)
    val state = mutableState.asStateFlow()
}
