/*
 * Fetches software updates for the product and writes the matching release notes into the view
 * model's updateDataFlow. It matches by comparing each update's version with the version currently
 * in the flow, then replaces the flow value with a copy that carries that entry's release note
 * string. If the request fails or the matching step throws, the error is logged and the flow is
 * left unchanged.
 */
package app.device.update

import app.util8.ComposeHelpers
import com.garmin.android.apps.dive.network.omt.api.OmtApi
import com.garmin.android.apps.dive.ui.profile.devices.software.BleUpdateViewModel
import com.garmin.android.apps.dive.util.updates.UpdateManager

class FetchChangelogCoroutine(
    val productId: String,
    val viewModel: BleUpdateViewModel
) {
    suspend fun run() {
        val response = try {
            OmtApi.getSoftwareUpdates(productId, true)
        } catch (e: Exception) {
            ComposeHelpers.logError(
                "Couldn't get OMT changelog for device update. ", e.message,
                "BleUpdateViewModel", null
            )
            return
        }

        try {
            val version = (viewModel.updateDataFlow.value as UpdateManager.UpdateData).version
            // If the update list is null, or no entry has the same version, the method returns
            // without writing anything. Only the first entry that matches is used.
            val updates = response.updates ?: return

            for (update in updates) {
                if (update.version == version) {
                    val current = viewModel.updateDataFlow.value
                    viewModel.updateDataFlow.value = (current as UpdateManager.UpdateData).copy(
                        releaseNotes = update.releaseNoteString
                    )
                    return
                }
            }
        } catch (e: Exception) {
            ComposeHelpers.logError(
                "Couldn't get OMT changelog for device update. ", e.message,
                "BleUpdateViewModel", null
            )
        }
    }
}
