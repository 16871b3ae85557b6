/*
 * Runs a connection test on a manually entered network through the given handler and stores the
 * outcome in passwordState as a ServerResponse. A non-success status and a thrown exception go
 * through the same two-stage escalation on the shared connecting flag, so failures add up across
 * calls on the same view model. Nothing in this function clears connecting.
 */
package com.garmin.android.apps.dive.ui.devicesetup.wifi

import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiAddManualNetworkFragment.WifiSecurityType
import com.garmin.proto.generated.WifiSetup

import app.dive.util3.ServerResponse
import app.crypto.WifiDataHandler

/**
 * Tests a manually entered network and publishes the status in [WifiConnectionTestViewModel.passwordState].
 */
suspend fun WifiConnectionTestViewModel.testManualNetworkConnection(wifiDataHandler: WifiDataHandler?, ssid: String, macAddress: String?, password: String?, securityType: WifiSecurityType) {
    try {
        // A missing handler is thrown here on purpose so the catch block reports it in
        // passwordState, like any other failure.
        if (wifiDataHandler == null) {
            throw IllegalStateException("wifi handler null")
        }
        val testNetworkConnection =
                wifiDataHandler.testNetworkConnection(WifiConnectionTestViewModel.buildAccessPoint(ssid, macAddress, password, securityType))
        passwordState.value = ServerResponse(testNetworkConnection)
        // A null status counts as a failure here, the same as any status other than
        // ConnectionSuccess.
        if (passwordState.value?.data != WifiSetup.StatusType.ConnectionSuccess) {
            // The first failure only arms the flag; a further failure raises isTesting.
            if (connecting) {
                isTesting.value = true
            } else {
                connecting = true
            }
        }
    } catch (e: Exception) {
        // The error response has null data and carries the exception.
        passwordState.value = ServerResponse(null, e)
        if (connecting) {
            isTesting.value = true
        } else {
            connecting = true
        }
    }
}
