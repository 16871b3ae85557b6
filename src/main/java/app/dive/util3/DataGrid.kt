package app.dive.util3

import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.database.DiveDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The sign-out cleanup that ClearLocalDataTask runs: it empties the signed-out user's local tables
 * and zeroes the list timestamps, so that the next sign-in loads its lists from the server.
 */
class DataGrid {
    suspend fun run() = withContext(Dispatchers.IO) {
        DiveDatabase.getInstance().clearAllTables()
        PreferencesUtil.putLongPreference("gearListLastUpdatedTimestamp", 0L, true)
        PreferencesUtil.putLongPreference("diveDeviceListLastUpdatedTimestamp", 0L, true)
    }
}
