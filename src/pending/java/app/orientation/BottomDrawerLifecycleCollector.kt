/*
 * Ties drawer-state forwarding to a lifecycle. A fresh BottomDrawerCollector runs while the owner
 * is at least STARTED, is cancelled when the owner drops below STARTED, and starts again on the
 * next start.
 */
package app.orientation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.garmin.android.apps.dive.ui.common.BottomDrawerFragment
import com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationDrawerFragment
import com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationFragment

class BottomDrawerLifecycleCollector(
    private val owner: LifecycleOwner,
    private val drawerFragment: TsbLocationDrawerFragment,
    private val fragment: TsbLocationFragment,
    private val bottomDrawer: BottomDrawerFragment
) {

    suspend fun run() {
        // run returns only once the owner is destroyed.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            BottomDrawerCollector(drawerFragment, fragment, bottomDrawer).run()
        }
    }
}
