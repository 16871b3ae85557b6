package com.garmin.android.apps.dive.ui.devicesetup.pairing

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import pairing.DevicePairingHandler
import app.devicesetup.pairing.DeviceSyncFactory

/**
 * Owns the pairing handler for the activity's lifetime and ends pairing only when cleared.
 */
class DevicePairingProgressViewModel(val mDevice: DisplayedDevice) : ViewModel() {
    val pairingHandler = DevicePairingHandler(mDevice)
    /** The number of Wi-Fi networks stored on the device, counted once it is connected; null before. */
    val progressState = MutableStateFlow<Int?>(null)
    val failureEvent = pairingHandler.failure.map { type ->
        when (type) {
            PairingFailureType.Device -> DevicePairingEvent.DeviceFailure
            PairingFailureType.Server -> DevicePairingEvent.NetworkFailure
            null -> null
        }
    }
    val progressLiveData: LiveData<Int> = pairingHandler.progress
    /**
     * Pairs of (event, paired record): events pass only while there is no failure, for example
     * failure Device with event Connected gives a null event.
     */
    val combinedState = combine(pairingHandler.failure, pairingHandler.events) { failure, event ->
        Pair(if (failure == null) event else null, pairingHandler.pairedRecord)
    }

    init {
        // Must be set before startDeviceSetup, which copies handler.sync into the coordinator.
        pairingHandler.sync = DeviceSyncFactory()
        progressState.value = null
    }

    override fun onCleared() {
        pairingHandler.endPairing()
        super.onCleared()
    }

}
