package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * Moves to the next wizard step after a short delay.
 */
internal suspend fun DeviceFamilyScanFragment.FoundDeviceNavigationCoroutine(devices: List<DisplayedDevice>) {
    // Cancelling within these 3 seconds skips the step change. The devices are passed on under the
    // key discoveredDevice.
    delay(3.seconds)
    applyStepData(
        mapOf("discoveredDevice" to devices),
        WizardViewModel.WizardDirection.Forward
    )
}
