/*
 * Runs PreviewHeightCollector only while the owner is at least STARTED. It is cancelled below
 * STARTED and a new one starts on each return to STARTED.
 */
package app.orientation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationDrawerFragment

class LifecycleHeightWatcher(
    private val owner: LifecycleOwner,
    private val drawerFragment: TsbLocationDrawerFragment
) {

    suspend fun run() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PreviewHeightCollector(drawerFragment).run()
        }
    }
}
