package com.garmin.android.apps.dive.ui.devicesetup.tsb

import setup.AppHelpers3

/**
 * Holds an optional connected-step result; toString prints the name "DiscoveredDevice", not the
 * class name.
 */
data class DiscoveredDevice2(
    val result: TsbConnectedStep.Result?
) : AppHelpers3 {

    override fun toString(): String = "DiscoveredDevice(result=$result)"
}
