package app.dive.minidive

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import divedata.DiveDetailService

class TankSensorsFetch(private val detail: DiveDetail) {
    /**
     * Untyped result; DiveDetailLoader later casts it to TankSensorsData.
     */
    suspend fun fetch(): Any? {
        return DiveDetailService.fetchTankSensors(detail, true)
    }
}
