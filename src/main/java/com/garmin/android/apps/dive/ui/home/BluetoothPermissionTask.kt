/*
 * Asks the HomeFragment's companion device checker to pair companion devices.
 */
package com.garmin.android.apps.dive.ui.home

suspend fun checkCompanionDevice(fragment: HomeFragment) {
    fragment.mCompanionDeviceChecker.pairCompanionDevices()
}
