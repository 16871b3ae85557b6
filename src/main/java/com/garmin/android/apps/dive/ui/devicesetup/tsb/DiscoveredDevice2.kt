/*
 * Carries an optional connected-step result into the Wi-Fi connect step.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

data class DiscoveredDevice2(
    val result: TsbConnectedStep.Result?
) : TsbConnectToWifiStep.Result {

    override fun toString(): String = "DiscoveredDevice(result=$result)"
}
