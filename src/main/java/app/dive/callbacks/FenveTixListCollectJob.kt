package app.dive.callbacks

import app.network.NetworkMonitor
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine job for collecting dive log list updates.
 *
 * Collects [NetworkMonitor.isOnline] into a [FenveTixListCollector2] of type 3.
 */
class FenveTixListCollectJob(
    private val fragment: FenveTixListFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * collect suspends until the flow completes or the scope is cancelled. Type 3 uses the
     * collector's toggle branch.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val stateFlow = NetworkMonitor.isOnline
        val collector = FenveTixListCollector2(fragment, 3)
        stateFlow.collect(collector)
    }
}
