/*
 * Holds the choice made for the device being set up and announces it through selectionState, which
 * stays null until a choice is made. loadingState starts false and is exposed read-only as
 * readonlyLoading.
 */
package com.garmin.android.apps.dive.ui.devicesetup.pairing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PreferredDeviceViewModel: ViewModel() {
    var preferred = false
    var primary = false
    var preferredDeviceId: Long? = null

    val selectionState = MutableStateFlow<Boolean?>(null)
    val loadingState = MutableStateFlow(false)

    val readonlyLoading = loadingState.asStateFlow()

    fun updatePreference(isPreferred: Boolean, isPrimary: Boolean, preferredDeviceId: Long?) {
        this.preferred = isPreferred
        this.primary = isPrimary
        this.preferredDeviceId = preferredDeviceId
        // The three fields are set synchronously before this launch, so a collector woken by
        // selectionState already sees them; only the flow update runs on Dispatchers.Default.
        viewModelScope.launch(Dispatchers.Default) {
            selectionState.value = isPreferred
        }
    }
}
