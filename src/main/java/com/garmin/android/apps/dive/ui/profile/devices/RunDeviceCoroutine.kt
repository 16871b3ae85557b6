/*
 * Runs onboardingItemsCoroutine for this activity and returns once it and its children complete.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import kotlinx.coroutines.coroutineScope

internal suspend fun DeviceActivity.runDeviceCoroutine() {
    coroutineScope { onboardingItemsCoroutine(this@runDeviceCoroutine) }
}
