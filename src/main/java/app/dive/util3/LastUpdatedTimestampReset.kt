package app.dive.util3

import androidx.room.util.performSuspending
import app.preferences.PreferencesUtil
import app.database.queries.SqlQueryAction

class LastUpdatedTimestampReset(private val owner: DiveDevicesListLoader) {
    suspend fun reset() {
        // Run the reset query in a write transaction
        val dao = DiveDevicesListLoader.getDao()
        performSuspending(dao.db, false, true, SqlQueryAction(25))

        // Reset the stored last-updated timestamp
        PreferencesUtil.putLongPreference("diveDeviceListLastUpdatedTimestamp", 0L, true)
    }
}
