/*
 * Fetches one gear by id and stores it in the view model: first as the original copy on the
 * calling dispatcher, then as the current gear on the main thread. A null result returns without
 * posting anything. Any exception is logged and posted to gearState as an error response.
 */
package app.gear.edit

import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.network.gcs.api.GearApi
import com.garmin.android.apps.dive.ui.gear.edit.EditGearViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadGear(gearId: Long, model: EditGearViewModel) {
        try {
            val gear = GearApi.getGear(gearId).await() ?: return
            model.saveOriginalGear(gear)
            withContext(Dispatchers.Main) {
                model.setGear(gear)
            }

        } catch (e: Exception) {
            AppLogger.warn2(
                "EditGearViewModel",
                "Error getting gear: ${e.message}",
                null
            )
            model.gearState.postValue(
                ServerResponse(
                    error = e
                )
            )
        }
    }
