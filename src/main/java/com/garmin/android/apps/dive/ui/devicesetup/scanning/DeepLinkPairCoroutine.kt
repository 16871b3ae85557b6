/*
 * Routes a deep-linked device to the next wizard step. When its id matches a stored readiness
 * record that has a MAC address, the fragment gets that record as already paired. Otherwise it
 * gets the deep-link device itself, for scanning.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.ui.devicesetup.scanning.BlePairDeepLinkHandler.DeepLinkDevice
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import kotlinx.coroutines.CoroutineScope

internal class DeepLinkPairCoroutine(
    private val device: DeepLinkDevice,
    private val fragment: BLEQrScanFragment,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A null device id skips the lookup, so filteredDevices stays null and the else branch
        // runs.
        val filteredDevices = device.deviceId?.toLong()?.let {
            DiveDatabase.getInstance().getReadinessDao().executeSuspending(it)
        }
        // A null record or an empty MAC both fall through to the scanned-device path.
        if (!filteredDevices?.macAddress.isNullOrEmpty()) {
            fragment.applyStepData(
                mapOf("alreadyPairedDeviceKey" to filteredDevices),
                WizardViewModel.WizardDirection.Forward
            )
        } else {
            fragment.applyStepData(
                mapOf("scannedDeviceKey" to device),
                WizardViewModel.WizardDirection.Forward
            )
        }
    }
}
