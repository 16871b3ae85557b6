/*
 * Runs the battery update in a coroutine scope that returns only after the update completes.
 */
package tsb

import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity
import kotlinx.coroutines.coroutineScope

object TsbStatusSyncCoroutine {
     suspend fun run(activity: TsbMainActivity) {
        coroutineScope {
            TsbBatteryUpdateCoroutine.run(activity)
        }
    }
}
