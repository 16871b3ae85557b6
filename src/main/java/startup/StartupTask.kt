package startup

import com.garmin.android.apps.dive.DiveApp
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A task that the app starts in its own scope, picked by [kind]: 2 uploads the offline dives that
 * waited for a connection (DiveApp launches it when the device comes online). completion is that of
 * a suspend lambda and is not used.
 */
class StartupTask(
    private val kind: Int,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> DiveApp.syncPendingDives()
        }
    }
}
