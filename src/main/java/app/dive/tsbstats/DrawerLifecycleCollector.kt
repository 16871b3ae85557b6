/*
 * Ties drawer state collection to the owner's lifecycle.
 */
package app.dive.tsbstats

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.garmin.android.apps.dive.ui.common.BottomDrawerFragment
import com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationDrawerFragment
import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsContainerFragment

internal class DrawerLifecycleCollector(
    private val owner: LifecycleOwner,
    private val locationFragment: TsbLocationDrawerFragment,
    private val statsFragment: TsbStatsContainerFragment,
    private val drawerFragment: BottomDrawerFragment
) {
    /**
     * repeatOnLifecycle starts a fresh DrawerCollector whenever the owner reaches STARTED, cancels
     * it when the owner falls below, and resumes the caller only once the owner is destroyed.
     */
    suspend fun collectWhileStarted() = owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        DrawerCollector(locationFragment, statsFragment, drawerFragment).collectState()
    }
}
