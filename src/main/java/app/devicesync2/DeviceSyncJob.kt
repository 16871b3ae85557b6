package app.devicesync2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * A suspending runnable that orchestrates the sync process for a single device.
 *
 * It starts a short delay, launches the actual sync request via `RequestSyncJob` in the global scope,
 * waits for the delay to finish and then resets the device's "sync initiated recently" flag.
 */
class DeviceSyncJob(private val macAddress: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Started before the request so the 500 ms window overlaps the request instead of
        // following it.
        val delayJob = scope.async(block = ShortDelayTask())
        // Not a child of scope: the flag reset below does not wait for the request, and the
        // request is not cancelled with this job.
        GlobalScope.launch(block = RequestSyncJob(macAddress))
        delayJob.await()
        DeviceSyncManager.consentFlows[macAddress]?.value = false
    }
}
