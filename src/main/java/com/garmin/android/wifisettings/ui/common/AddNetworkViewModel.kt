/*
 * Sends a network's name, address, security type and password to the connected device and
 * publishes progress as OperationHandled values. addNetwork ignores calls while a request runs and
 * writes a failure at once when the device lacks the capability. Otherwise it publishes an empty
 * OperationHandled, launches the request in the background, and publishes its wrapped result when
 * done. clearResult sets the flow back to null so the screen can drop an outcome it has handled.
 */
package com.garmin.android.wifisettings.ui.common

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import base.OperationHandled
import app.crypto.WifiDataHandler
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.util.DeviceNotConnectedException
import com.garmin.proto.generated.WifiSetup
import app.device.GdiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.ui.helper.DiveUtils

class AddNetworkViewModel(private val deviceInfo: DeviceInfo) : ViewModel() {

    private var job: Job? = null

    val stateFlow = MutableStateFlow<OperationHandled?>(null)

    fun addNetwork(
        context: Context,
        name: String,
        macAddress: String?,
        password: String?,
        securityType: WifiSetup.SecurityType,
    ) {
        // A second call while the job is active returns without touching the flow; a null or
        // finished job lets the call proceed.
        if (job?.isActive == true) return

        val dataHandler = GdiClient
            .createInstance(context)
            .getCapability(deviceInfo.macAddress, WifiDataHandler::class.java)
        if (dataHandler == null) {
            logger.warn("Device was not connected or does not support wifi configuration.")
            stateFlow.value = OperationHandled(Result.failure(DeviceNotConnectedException()))
        } else {
            // An empty result marks the request as running.
            stateFlow.value = OperationHandled(null)
            job = viewModelScope.launch(Dispatchers.Default) {
                val result = runCatching {
                    dataHandler.initiateWifiEdit(
                        ssid = name,
                        macAddress = macAddress,
                        securityType = securityType,
                        password = password,
                    )
                }
                // runCatching turns any exception from the device call into a failed Result, so
                // errors reach the flow instead of ending the coroutine.
                stateFlow.value = OperationHandled(result)
            }
        }
    }

    fun clearResult() {
        stateFlow.value = null
    }

    companion object {
        @JvmField
        val logger = DiveUtils.getRollingFileLogger("AddNetworkViewModel")
    }
}
