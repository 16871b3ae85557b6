/*
 * Gets the connection manager, then returns the result of ReconcileDevices run with it on the IO
 * dispatcher.
 */
package app.devices4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RefreshDevicesJob {
    suspend fun invoke(): Any? {
        val manager = AlertTypes.getConnectionManager()
        return withContext(Dispatchers.IO) {
            ReconcileDevices(manager)
        }
    }
}
