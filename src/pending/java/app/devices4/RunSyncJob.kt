/*
 * Runs DeviceListSyncJob inside a child coroutine scope, suspending until it completes.
 */
package app.devices4

import kotlinx.coroutines.coroutineScope

object RunSyncJob {
    suspend fun invoke() {
            coroutineScope {
                DeviceListSyncJob.run()
            }
        }
}
