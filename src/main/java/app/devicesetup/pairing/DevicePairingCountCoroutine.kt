/*
 * Counts the networks stored on the scanned device and publishes that count as the pairing
 * progress state. The class wraps that call as a suspend function of a CoroutineScope, so it can
 * be passed where a coroutine body is expected.
 */
package app.devicesetup.pairing

import app.onboarding5.ManagerHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingProgressViewModel

internal suspend fun DevicePairingProgressViewModel.countPairedDevices() {
    // The request uses the scanned device's unit ID and MAC address. A null response and a null
    // network list both publish 0.
    progressState.value = ManagerHolder.instance.fetchNetworks(
        mDevice.bleScannedDevice.unitId,
        mDevice.bleScannedDevice.macAddress,
        null,
        true
    )?.storedNetworks?.size ?: 0
}

/** [countPairedDevices] as the coroutine body that the pairing event collector launches. */
class DevicePairingCountCoroutine(
    private val viewModel: DevicePairingProgressViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used, so the count runs in whichever coroutine calls invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.countPairedDevices()
    }
}
