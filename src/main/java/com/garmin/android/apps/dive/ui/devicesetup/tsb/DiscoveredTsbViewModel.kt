package com.garmin.android.apps.dive.ui.devicesetup.tsb

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.network.NetworkMonitor
import app.tsb.TsbConnectionManager
import app.tsb.TsbDeviceInfo
import app.devicesetup.tsb.DiscoveredTsbCollector
import app.devicesetup.tsb.DiscoveredTsbLoader
import app.devicesetup.tsb.DiscoveredTsbPairingCallback
import app.devicesetup.tsb.RegisteredTsbFetcher
import com.garmin.device.pairing.initializer.PairingInitializer

class DiscoveredTsbViewModel : ViewModel() {
    val ssidState = MutableStateFlow<TsbDeviceInfo?>(null)
    private val _selectedTsbState = MutableStateFlow<Tsb?>(null)
    private val _connectedTsbState = MutableStateFlow<Tsb?>(null)
    val loadingState = MutableStateFlow<Boolean?>(null)

    val ssidStateFlow: StateFlow<TsbDeviceInfo?> = ssidState.asStateFlow()
    val selectedTsbStateFlow: StateFlow<Tsb?> = _selectedTsbState.asStateFlow()
    val connectedTsbStateFlow: StateFlow<Tsb?> = _connectedTsbState.asStateFlow()
    val loadingFlow: StateFlow<Boolean?> = loadingState.asStateFlow()

    var discoveredTsbs: List<Tsb>? = null

    /**
     * Falls back to a fixed model name until device info has been published.
     */
    val deviceName: String
        get() = ssidStateFlow.value?.displayName ?: "Descent S1"

    init {
        viewModelScope.launch(Dispatchers.Default) { DiscoveredTsbLoader(this@DiscoveredTsbViewModel).load() }
        TsbConnectionManager.init()
        viewModelScope.launch(Dispatchers.Default) { DiscoveredTsbCollector(this@DiscoveredTsbViewModel).collect() }
    }

    // Ignores a TSB that is already known, otherwise publishes it as the selected one. Known are the TSBs stored before
    // the setup began watching, as RegisteredTsbFetcher cached them: each TSB found is stored at once (TsbCollectJob).
    suspend fun updateSelectedTsb(tsb: Tsb?) {
        val knownTsbs = RegisteredTsbFetcher(this).fetch()
        // A null tsb never matches here. So null always gets through, clears the selection and
        // leaves the connected TSB unchanged.
        if (knownTsbs.any { tsb != null && it.unitId == tsb.unitId }) {
            return
        }
        _selectedTsbState.value = tsb
        if (tsb != null) {
            _connectedTsbState.value = tsb
        }
    }

    fun autoConnect() {
        // loadingState is null until an attempt is made. Any non-null value, including the one
        // set here, ends later calls at the check below.
        if (!NetworkMonitor.isConnected.value) {
            loadingState.value = true
            return
        }
        // Check if an attempt to connect was already made
        if (loadingState.value != null) {
            return
        }
        // Needs a TSB published by updateSelectedTsb; without one nothing is launched.
        val tsb = _connectedTsbState.value ?: return
        viewModelScope.launch {
            PairingInitializer.getServerDelegate().registerDevice(tsb, DiscoveredTsbPairingCallback(this@DiscoveredTsbViewModel))
        }
    }
}
