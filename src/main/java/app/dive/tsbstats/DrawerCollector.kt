/*
 * Forwards each state from the location drawer's stateFlow to a SwitchCollector built on the stats
 * and bottom drawer fragments.
 */
package app.dive.tsbstats

import certifications.ui.SwitchCollector
import com.garmin.android.apps.dive.ui.common.BottomDrawerFragment
import com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationDrawerFragment
import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsContainerFragment

internal class DrawerCollector(
     private val locationFragment: TsbLocationDrawerFragment,
     private val statsFragment: TsbStatsContainerFragment,
     private val drawerFragment: BottomDrawerFragment
     ) {
    /**
     * Typed Nothing: collection never returns normally and ends only through cancellation or an
     * exception.
     */
    suspend fun collectState(): Nothing = locationFragment.stateFlow
        .collect(newState)

    private val newState = SwitchCollector(10, statsFragment, drawerFragment)
}
