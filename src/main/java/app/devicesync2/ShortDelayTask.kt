package app.devicesync2

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * A suspending runnable that introduces a short, fixed delay of 500 milliseconds.
 *
 * This is used within `DeviceSyncJob` as the minimum time before the device's
 * "sync initiated recently" flag is cleared.
 */
class ShortDelayTask : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // DeviceSyncJob awaits this, so the recent-sync flag stays true for at least 500 ms.
        delay(500.milliseconds)
    }
}
