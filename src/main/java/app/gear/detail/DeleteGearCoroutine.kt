/*
 * Deletes one gear item on the server and reports the outcome through the view model's liveGear.
 * Only after the request completes are a local broadcast carrying the gear and an empty success
 * response sent; other failures post an error response.
 */
package app.gear.detail

import app.adapters.AppHelpers
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.network.gcs.api.GearApi
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.gear.detail.GearDetailViewModel
import kotlin.coroutines.cancellation.CancellationException

class DeleteGearCoroutine(val gearId: Long, val gear: Gear, val viewModel: GearDetailViewModel) {
    suspend fun run() {
        try {
            val request = GearApi.deleteGear(gearId)
            request.await()
            val intent = android.content.Intent("com.garmin.android.app.Gear.GearDeleted")
            intent.putExtra("GearKey", gear)
            val instance = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(AppHelpers.getAppContext())
            instance.sendBroadcast(intent)
            viewModel.liveGear.postValue(ServerResponse())
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the general catch so a cancelled scope stops instead
            // of being reported as a delete error.
            throw e
        } catch (e: Exception) {
            AppLogger.warn2("GearDetailViewModel", "Error deleting gear: ${e.message}", null)
            viewModel.liveGear.postValue(ServerResponse(error = e))
        }
    }
}
