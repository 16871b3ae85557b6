/*
 * Wraps DiveApiUtil.fetchTankSensors for one detail, passing true, so it can run inside async.
 */
package app.dive.minidive

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import app.dive.util3.DiveApiUtil

class TankSensorsFetch(private val detail: DiveDetail) {
    suspend fun fetch(): Any? {
        return DiveApiUtil.fetchTankSensors(detail, true)
    }
}
