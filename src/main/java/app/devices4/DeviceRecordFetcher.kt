/*
 * Looks up one stored device record by unit ID through the readiness DAO of the shared database
 * access instance.
 */
package app.devices4

import app.database2.DiveDatabaseAccess
import com.garmin.android.apps.dive.database.dto.DeviceRecord

object DeviceRecordFetcher {
    /**
     * Fetches a device record by unit ID.
     */
    suspend operator fun invoke(unitId: Long): DeviceRecord? {
        return DiveDatabaseAccess.getInstance()
            .getReadinessDao()
            .executeSuspending(unitId)
    }
}
