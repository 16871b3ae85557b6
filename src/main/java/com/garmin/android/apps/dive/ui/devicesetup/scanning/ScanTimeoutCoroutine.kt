/*
 * After 30 seconds, marks the scan finished and reprocesses, so devices still found are handled.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal suspend fun DeviceScanViewModel.ScanTimeoutCoroutine() {
    // Stop automatically when reaching timeout
    delay(30.seconds)
    this.scanFinished = true
    processDevices()
}
