/*
 * Waits five seconds and then opens the persistent connection using the coordinator's stored
 * pairing state, namely its MAC address and key values. It then switches to the main dispatcher to
 * run DeviceSetupFinishedCoroutine.
 */
package app.devicesetup.pairing

import com.garmin.device.pairing.initializer.PairingInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.seconds

/** Waits five seconds, starts the persistent connection and then finishes setup on the main thread. */
class PersistentConnectionStarter(
    private val coordinator: BlePairingCoordinator,
) {
    suspend operator fun invoke() {
        delay(5.seconds)
        val adapter = PairingInitializer.getAdapter()
        val ps = coordinator.pairingState
        adapter.startPersistentConnection(
            ps?.macAddress!!,
            ps?.getGBLELongTermKey(),
            ps?.getGBLEEdiv(),
            ps?.getGBLERand(),
        )
        withContext(Dispatchers.Main) {
            DeviceSetupFinishedCoroutine(coordinator)()
        }
    }
}
