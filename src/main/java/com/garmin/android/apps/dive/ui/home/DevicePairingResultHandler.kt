package com.garmin.android.apps.dive.ui.home

import androidx.activity.result.ActivityResult
import com.garmin.android.apps.dive.ui.profile.devices.DeviceRemovalUtil

/**
 * Passes an activity result on to [DeviceRemovalUtil] together with the fragment's context.
 */
class DevicePairingResultHandler(
    private val fragment: HomeFragment,
    private val result: ActivityResult?,
) {
    suspend operator fun invoke() {
        val context = fragment.requireContext()
        // result must be non-null here, or !! throws NullPointerException; requireContext also
        // throws when the fragment is detached.
        DeviceRemovalUtil.handlePrimaryDeviceAlertResult(context, result!!)
    }
}
