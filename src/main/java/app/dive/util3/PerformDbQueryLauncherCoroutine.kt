/*
 * Executes a DeviceMessageQuery built from the given key on the database behind
 * DiveDevicesListLoader's DAO, and returns once Room has finished running it.
 */
package app.dive.util3

import androidx.room.util.performSuspending
import app.database3.DeviceMessageQuery
import kotlinx.coroutines.coroutineScope

class PerformDbQueryLauncherCoroutine(
    private val owner: DiveDevicesListLoader,
    private val key: String
) {
    suspend fun run() {
        coroutineScope {
            val dao = DiveDevicesListLoader.getDao()
            // Writable query, run inside a transaction
            performSuspending(dao.db, false, true, DeviceMessageQuery(key, 1))
        }
    }
}
