/*
 * Fetches the software updates for a version and resolves each one into UpdateData, dropping
 * updates that resolve to null. It returns null when the fetch itself failed.
 */
package app.tsb

import android.content.Context
import com.garmin.android.apps.dive.network.omt.dto.Update
import com.garmin.android.apps.dive.util.updates.UpdateManager.UpdateData
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope

class UpdateListFetcher(
    private val requestId: Long,
    private val appContext: Context,
    private val softwareVersion: String
) {
    suspend operator fun invoke(scope: CoroutineScope): List<UpdateData>? {
        try {
            val work = app.tsb.SoftwareUpdatesFetcher(softwareVersion)
            // Null from the fetcher means the check failed, so it is passed straight to the caller
            // rather than treated as an empty list.
            val updates: List<Update> = kotlinx.coroutines.supervisorScope(block = work::invoke) ?: return null
            val resolved = mutableListOf<UpdateData>()
            for (update in updates) {
                val data = app.session.continuations.UpdateProvider.resolveUpdate(appContext, update)
                if (data != null) {
                    resolved.add(data)
                }
            }
            return resolved
        } finally {
            TsbUpdateManager.gdxmlJobsLock.withLock {
                TsbUpdateManager.gdxmlJobs.remove(requestId)
            }
        }
    }
}
