/*
 * Wraps the fetch in coroutineScope, suspending the caller until the fetch and any children
 * finish.
 */
package app.gear.detail

import com.garmin.android.apps.dive.ui.gear.detail.GearDetailViewModel
import kotlinx.coroutines.coroutineScope

class FetchGearLauncher(val gearId: Long, val viewModel: GearDetailViewModel) {
    suspend fun run() {
        coroutineScope {
            FetchGearCoroutine(gearId, viewModel).run()
        }
    }
}
