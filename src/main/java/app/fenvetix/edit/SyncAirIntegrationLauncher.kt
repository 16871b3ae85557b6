/*
 * Runs SyncAirIntegrationGear inside coroutineScope, so run() suspends until the sync finishes and
 * any exception it throws reaches the caller.
 */
package app.fenvetix.edit

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel
import kotlinx.coroutines.coroutineScope

internal class SyncAirIntegrationLauncher(
    private val devices: ArrayList<DiveDeviceInfo>,
    private val viewModel: EditFenveTixViewModel
) {
    suspend fun run() {
        coroutineScope {
            SyncAirIntegrationGear(devices, viewModel).run()
        }
    }
}
