/*
 * Gets the connection manager, then runs InitializeConnections with it on the IO dispatcher,
 * suspending until done.
 */
package app.devices4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DeviceListSyncJob {
    suspend fun run() {
        val manager = AlertTypes.getConnectionManager()
        withContext(Dispatchers.IO) {
            InitializeConnections(manager)
        }
    }
}
