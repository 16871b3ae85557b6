/*
 * Runs DeviceSyncAuditRowLoader for the given device id on the Default dispatcher, then passes its
 * result to DeviceSyncAuditActivity.showAudit.
 */
package app.valmerel

import com.garmin.android.apps.dive.ui.more.settings.DeviceSyncAuditActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class DeviceSyncAuditByIdLoader(
    private val activity: DeviceSyncAuditActivity,
    private val deviceId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val audit = withContext(kotlinx.coroutines.Dispatchers.Default, DeviceSyncAuditRowLoader(activity, deviceId))
        // Runs only after withContext returns, back in the caller's coroutine context.
        DeviceSyncAuditActivity.showAudit(activity, audit)
    }
}
