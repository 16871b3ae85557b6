/*
 * Empties the cached gear summaries and zeroes their last-updated time, so the cache then counts
 * as stale.
 */
package app.dive.util3

import app.database2.DiveDatabaseAccess
import app.preferences.PreferencesUtil

class ClearGearCacheJob(private val repository: GearListRepository) {

    suspend fun run() {
        DiveDatabaseAccess.getInstance().getGearSummaryDao().deleteAll()
        PreferencesUtil.putLongPreference("gearListLastUpdatedTimestamp", 0L, true)
    }
}
