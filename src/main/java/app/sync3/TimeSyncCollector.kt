package app.sync3

import kotlinx.coroutines.Deferred

/**
 * Waits until the device has requested the current time.
 */
class TimeSyncCollector(private val flow: Deferred<Unit>) {

	suspend fun collect() {
		flow.await()
	}
}
