/*
 * Runs a DaoAction2 built from the shared DAO, the given gear tracking status and the key against
 * that DAO's database, suspending until Room has finished it.
 */
package app.dive.util3

import androidx.room.util.performSuspending
import app.database3.DaoAction2
import com.garmin.android.apps.dive.network.gcs.dto.activity.GearTrackingStatus
import kotlinx.coroutines.coroutineScope

class UpdateGearTrackingLauncherCoroutine(
    private val owner: DiveDevicesListLoader,
    private val key: String,
    private val status: GearTrackingStatus
) {
    suspend fun run() {
        coroutineScope {
            val dao = DiveDevicesListLoader.getDao()
            // Writable query, run inside a transaction
            performSuspending(dao.db, false, true, DaoAction2(dao, status, key, 9))
        }
    }
}
