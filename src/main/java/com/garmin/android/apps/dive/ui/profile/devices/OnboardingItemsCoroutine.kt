/*
 * Fetches the setup status for the device and, the first time, stores the returned flow on the
 * activity and observes it as LiveData tied to the activity's lifecycle. The null check on
 * deviceStateFlow stops repeated calls from adding a second observer. Any exception is logged and
 * swallowed.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import androidx.lifecycle.asLiveData
import app.consent.ObserverAdapter
import app.onboarding2.FinishSetupHelper
import app.dive.util3.AppLogger

suspend fun onboardingItemsCoroutine(dva: DeviceActivity) {
    try {
        FinishSetupHelper.finishSetupForDevices(dva.mDevice.unitID).let { statusInfoHelper ->
            if (dva.deviceStateFlow == null) {
                dva.deviceStateFlow = statusInfoHelper
                statusInfoHelper.asLiveData().observe(dva, ObserverAdapter(DeviceActivityCallback(1, dva), 15))
            }
        }
    }
    catch (ex: Exception) {
        AppLogger.error2("DeviceActivity", "Failed to fetch onboarding items for device ${dva.mDevice.unitID}", null)
    }
}
