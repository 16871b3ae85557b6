/*
 * Bridges device connection callbacks into a producer channel: a listener is registered on the
 * connection manager, forwards matching events into the calling producer scope, and stays
 * registered until that channel closes.
 */
package app.passcode2

import app.device.passcode.PasscodeLog
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

private const val TAG = "DevicePasscodeRepository"

class ConnectionCallbackCoroutine(private val repository: DevicePasscodeRepository) {
    suspend operator fun ProducerScope<Any>.invoke() {
        val scope = this
        val listener = DeviceConnectionListener(repository, scope)

        PasscodeLog.logDebug(TAG, "Registering device connection callback")

        repository.deviceInterface.connectionManager.addListener(listener)
        scope.awaitClose {
            repository.deviceInterface.connectionManager.removeListener(listener)
        }
    }
}
