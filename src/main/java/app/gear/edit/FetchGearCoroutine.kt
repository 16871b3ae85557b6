/*
 * Wraps one gear load: run asks the GearDetailViewModel to load the stored gearId inside a
 * coroutineScope.
 */
package app.gear.edit

import com.garmin.android.apps.dive.ui.gear.detail.GearDetailViewModel
import kotlinx.coroutines.coroutineScope

class FetchGearCoroutine(
    private val gearId: Long,
    private val viewModel: GearDetailViewModel
) {
    suspend fun run() {
        // run suspends until loadGear returns.
        coroutineScope {
            viewModel.loadGear(gearId)
        }
    }
}
