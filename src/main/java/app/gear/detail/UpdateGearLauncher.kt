/*
 * Runs the update inside coroutineScope, so the caller suspends until it ends and cancellation
 * raised inside propagates outward.
 */
package app.gear.detail

import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.gear.detail.GearDetailViewModel
import kotlinx.coroutines.coroutineScope

class UpdateGearLauncher(val viewModel: GearDetailViewModel, val gear: Gear) {
    suspend fun run() {
        coroutineScope {
            UpdateGearCoroutine(viewModel, gear).run()
        }
    }
}
