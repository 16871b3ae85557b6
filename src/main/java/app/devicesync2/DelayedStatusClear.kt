package app.devicesync2

import app.diagnostic.support.SwitchedCallback
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * A suspending runnable that updates a device's sync state after a one-second delay.
 */
class DelayedStatusClear(
    private val macAddress: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If updateState runs for this device during the wait, it cancels this job and the update
        // below is skipped.
        delay(1.seconds)
        DeviceSyncManager.updateState(macAddress, SwitchedCallback(22))
    }
}
