/*
 * Runs LatestSyncAuditLoader for the activity on the Default dispatcher, then passes its result to
 * DeviceSyncAuditActivity.showAudit.
 */
package app.valmerel

import com.garmin.android.apps.dive.ui.more.settings.DeviceSyncAuditActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class DeviceSyncAuditLoader(private val activity: DeviceSyncAuditActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // withContext suspends this coroutine until the loader finishes, so showAudit runs only
        // after loading completes.
        val audit = withContext(kotlinx.coroutines.Dispatchers.Default, LatestSyncAuditLoader(activity))
        DeviceSyncAuditActivity.showAudit(activity, audit)
    }
}
