/*
 * Runs the delete inside coroutineScope, so the caller suspends until it finishes and a failure it
 * rethrows, such as cancellation, propagates.
 */
package app.gear.detail

import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.gear.detail.GearDetailViewModel
import kotlinx.coroutines.coroutineScope

class DeleteGearLauncher(val gearId: Long, val gear: Gear, val viewModel: GearDetailViewModel) {
    suspend fun run() {
        coroutineScope {
            DeleteGearCoroutine(gearId, gear, viewModel).run()
        }
    }
}
