/*
 * Supplies a dive detail to the list model. An offline entry returned for the id is published at
 * once, paired with that id; otherwise records are built on the default dispatcher.
 */
package app.dive.callbacks

import app.dive.sync.FenveTixCache
import app.dive.storage.OfflineDiveDetail
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FenveTixDetailLoader(
    private val diveId: Long,
    private val model: FenveTixListViewModel,
) {
    suspend fun load(scope: CoroutineScope) {
        // This call alone decides the branch; a non-null entry skips the background build.
        val retryItem: OfflineDiveDetail? = FenveTixCache.deleteDive(diveId)

        if (retryItem != null) {
            // The pair keeps the dive id alongside the result.
            model.diveDetailResult.value = Pair(
                diveId,
                ServerResponse(result = retryItem.detail),
            )
        } else {
            // Nothing cached for this dive: build it in the background.
            withContext(Dispatchers.Default) { BuildRecordsCoroutine(diveId, model).invoke() }
        }
    }
}
