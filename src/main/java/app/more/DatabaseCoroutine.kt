/*
 * Runs a query on the OfflineFenveTixManager database through Room's suspending helper and casts
 * the result to Boolean; the reset dialog reads this value.
 */
package app.more

import androidx.room.util.performSuspending
import app.database3.DatabaseQuery
import app.dive.sync.OfflineFenveTixManager
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.databaseCoroutine(): Boolean {
    val query = DatabaseQuery(0)
    // read-only query, run outside of a transaction
    return performSuspending(OfflineFenveTixManager.dao.database, true, false, query) as Boolean
}
