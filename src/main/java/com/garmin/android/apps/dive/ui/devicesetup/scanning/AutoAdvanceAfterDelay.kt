/*
 * Waits five seconds, then reads lastScanResult as it is at that moment. If the result holds
 * devices, the wizard moves forward with them as discoveredDevice; NoDevices, or no result yet,
 * leaves the wizard where it is.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

suspend fun DeviceScanStartFragment.autoAdvanceAfterDelay() {
    delay(5.seconds)
    val scanResult = lastScanResult
    when (scanResult) {
        is DevicesFound -> {
            val newDevices = scanResult.devices
            applyStepData(
                mapOf(
                    "discoveredDevice" to newDevices
                ),
                WizardViewModel.WizardDirection.Forward
            )
        }
        NoDevices -> {
        }
        null -> {
        }
    }
}
