/*
 * Runs a DivePageFetchJob inside its own coroutineScope, so the fetch finishes before run returns
 * its result.
 */
package app.database.queries

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import kotlinx.coroutines.coroutineScope

internal class DivePageLoader(
    private val pageIndex: Int,
    private val pageSize: Int,
    private val range: DlnSilentPush,
) {
    suspend fun run(): List<DiveActivity> = coroutineScope { DivePageFetchJob(pageIndex, pageSize, range).run() }
}
