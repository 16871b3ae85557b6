package com.garmin.android.apps.dive.ui.devicesetup.scanning

import androidx.lifecycle.Observer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.dive.util3.ServerResponse

/**
 * Treats the value as a ServerResponse of the scan. Kinds 0 and 1 are in
 * ScanStateObserverUnusedRoles.
 */
class ScanStateObserver(private val fragment: BaseDeviceScanFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            else -> {
                val response = value as ServerResponse<*>?
                if (response != null) {
                    val data = response.result as ScanDevicesState?
                    if (data != null) {
                        // Only the log uses the device list; handleScanResult always receives the whole
                        // state.
                        val devices = when (data) {
                            is DevicesFound -> data.devices
                            NoDevices -> null
                        }
                        FirebaseCrashlytics.getInstance().log("Setting currentDevices to: $devices")
                        fragment.handleScanResult(data)
                    } else if (response.error != null && !response.hasDisplayedError) {
                        // Show the error only once per response
                        fragment.showScanError()
                        // Set after showing, so a LiveData redelivery of the same response, for
                        // example to a new observer, does not show it again.
                        response.hasDisplayedError = true
                    }
                }
            }
        }
    }
}
