package app.gear.edit

import com.garmin.android.apps.dive.ui.gear.edit.EditGearViewModel
import kotlinx.coroutines.coroutineScope

class FetchGearCoroutine(
    private val gearId: Long?,
    private val viewModel: EditGearViewModel
) {
    suspend fun run() {
        // run suspends until loadGear returns; a null gearId is passed on unchanged.
        coroutineScope {
            viewModel.loadGear(gearId)
        }
    }
}
