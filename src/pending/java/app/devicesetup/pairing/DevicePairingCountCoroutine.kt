package app.devicesetup.pairing

import app.onboarding5.ManagerHolder
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingProgressViewModel

internal suspend fun DevicePairingProgressViewModel.countPairedDevices() {
    // Publishes the number of fetched items. A null response or null item list gives 0.
    progressState.value = ManagerHolder.instance.fetchNetworks(
        device.bleScannedDevice.unitId,
        device.bleScannedDevice.macAddress,
        null,
        true
    )?.storedNetworks?.size ?: 0
}
