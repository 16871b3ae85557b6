/*
 * Waits three seconds, then, unless the scope was cancelled meanwhile, asks the repository to set
 * the NFC service with two retries.
 */
package app.passcode2

import app.connection.ConnectionEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class DelayedDeviceCheckCoroutine(
    private val repository: DevicePasscodeRepository,
    private val details: Any?,
) {
    suspend operator fun CoroutineScope.invoke() {
        delay(3000L)

        if (this.isActive) {
            // details must be a ConnectionEvent; any other value makes the cast throw.
            repository.setNfcService(
                retryCount = 2,
                connectionIdArg = (details as ConnectionEvent).profile.macAddress)
        }
    }
}
