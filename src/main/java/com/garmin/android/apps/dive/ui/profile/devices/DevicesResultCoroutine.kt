/*
 * Suspends on DeviceRemovalUtil to act on a returned primary-device alert result for this
 * activity.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import androidx.activity.result.ActivityResult

internal suspend fun DevicesActivity.DevicesResultCoroutine(result: ActivityResult) {
        DeviceRemovalUtil.handlePrimaryDeviceAlertResult(this, result)
    }
