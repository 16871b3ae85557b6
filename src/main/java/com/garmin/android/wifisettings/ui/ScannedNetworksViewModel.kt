/*
 * Asks the device's WifiDataHandler capability for its scanned networks and publishes the outcome
 * in connectionState. The state starts as null, meaning pending. It becomes a failure at once if
 * the capability is missing, or otherwise holds the scan's success or failure when the background
 * job ends.
 */
package com.garmin.android.wifisettings.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.qos.logback.classic.Logger
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.util.DeviceNotConnectedException
import com.garmin.proto.generated.WifiSetup
import app.device.GdiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.ui.helper.DiveUtils
import app.crypto.WifiDataHandler

/**
 * ViewModel that scans for the wifi networks visible to a device.
 */
class ScannedNetworksViewModel(context: Context, deviceInfo: DeviceInfo) : ViewModel() {
    companion object {
        @JvmField
        internal val logger: Logger = DiveUtils.getRollingFileLogger("ScannedNetworksViewModel")
    }

    val connectionState = MutableStateFlow<Result<List<WifiSetup.ScannedAccessPoint>>?>(null)
    private var scanJob : Job? = null
    init {
        // The scan runs once, when the view model is constructed, and a recreated activity reuses
        // this instance and its state instead of scanning again.
        if(scanJob == null || scanJob?.isActive != true) {
            val capability = GdiClient.createInstance(context).getCapability(deviceInfo.macAddress, WifiDataHandler::class.java)
            if (capability == null) {
                logger.warn("Device was not connected or does not support wifi scan.")
                connectionState.value = Result.failure(DeviceNotConnectedException())
            } else {
                scanJob = viewModelScope.launch(Dispatchers.Default) {
                    // runCatching turns any exception from the scan into a failed Result, so
                    // observers receive a value instead of the job crashing.
                    connectionState.value = runCatching { capability.getScannedNetworks() }
                }
            }
        }
    }

    override fun onCleared() {
        // Cancels a scan still in progress once the owning screen is finished for good.
        scanJob?.cancel()
        super.onCleared()
    }
}
