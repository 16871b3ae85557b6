/*
 * Runs the start sequence, which first stops any earlier scan, in a nested scope.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import kotlinx.coroutines.coroutineScope

internal suspend fun DeviceScanViewModel.ScanRestartCoroutine() {
    coroutineScope { ScanStartCoroutine() }
}
