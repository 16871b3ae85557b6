package com.garmin.android.apps.dive.ui.devicesetup.scanning

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * Updates the device scanning UI state to [DeviceFamilyScanFragment.State.NotFound] after 10 seconds.
 */
internal suspend fun DeviceFamilyScanFragment.NotFoundTimeoutCoroutine() {
    // Cancelling this coroutine within the 10 seconds prevents the NotFound state.
    delay(10.seconds)
    updateState(DeviceFamilyScanFragment.State.NotFound)
}
