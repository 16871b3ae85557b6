/*
 * Forwards each state from the drawer fragment's stateFlow to the location fragment, together with
 * the bottom drawer. run suspends while collection lasts, so the caller cancels it to stop.
 */
package app.orientation

import com.garmin.android.apps.dive.ui.common.BottomDrawerFragment
import com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationDrawerFragment
import com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationFragment

class BottomDrawerCollector(
    private val drawerFragment: TsbLocationDrawerFragment,
    private val fragment: TsbLocationFragment,
    private val bottomDrawer: BottomDrawerFragment
) {

    suspend fun run() {
        drawerFragment.stateFlow.collect { state ->
            fragment.onBottomDrawerStateUpdate(bottomDrawer, state)
        }
    }
}
