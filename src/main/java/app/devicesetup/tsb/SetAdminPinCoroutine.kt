/*
 * Asks the TSB API to update the admin PIN for the given TSB, and publishes the outcome to the
 * view model's selection state.
 */
package app.devicesetup.tsb

import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.remoteconfig.ConstantMappers
import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbPasswordSelectionViewModel

class SetAdminPinCoroutine(private final val tsb: Tsb, private final val model: TsbPasswordSelectionViewModel) {
    suspend fun run() {
        val selectionState = model.selectionState
        try {
            TsbApi.Companion.updateAdminPinAsync(tsb, SupportedDevices.S1.productNumber().toString())
            // On success the state holds a ServerResponse that wraps Unit.
            selectionState.value = ServerResponse(Unit)
        } catch (e: Exception) {
            AppLogger.warn2("TsbPasswordSelectionViewModel", "Failed to set pin on TSB: " + e.message, null)
            selectionState.value = ConstantMappers.createResult(null, e, false, 29, selectionState)
        }
    }
}
