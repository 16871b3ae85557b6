/*
 * Runs one wifi test connection for the given stored network as soon as the view model is built,
 * and publishes the outcome in a state flow where null means no outcome yet. The device capability
 * is looked up once in init; if it is missing, the flow holds a failure at once, otherwise a
 * background coroutine fills it with the wrapped result.
 */
package com.garmin.android.wifisettings.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crypto.WifiDataHandler
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.util.DeviceNotConnectedException
import com.garmin.proto.generated.WifiSetup
import app.device.GdiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.ui.helper.DiveUtils

class TestConnectionViewModel(
    context: Context,
    deviceInfo: DeviceInfo,
    internal val network: WifiSetup.StoredAccessPoint,
) : ViewModel() {

    val resultFlow = MutableStateFlow<Result<Any?>?>(null)

    init {
        val dataHandler = GdiClient
            .createInstance(context)
            .getCapability(deviceInfo.macAddress, WifiDataHandler::class.java)
        if (dataHandler == null) {
            logger.warn("Device was not connected or does not support wifi connection testing.")
            resultFlow.value = Result.failure(DeviceNotConnectedException())
        } else {
            // The coroutine belongs to viewModelScope, so the test ends when the view model is
            // cleared, and runCatching stores any thrown exception as a failed Result.
            viewModelScope.launch(Dispatchers.Default) {
                resultFlow.value = runCatching { dataHandler.initiateWifiTestConnection(network.ssid) }
            }
        }
    }

    companion object {
        @JvmField
        internal val logger = DiveUtils.getRollingFileLogger("TestConnectionViewModel")
    }
}
