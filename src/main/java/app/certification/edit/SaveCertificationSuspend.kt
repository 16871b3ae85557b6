/*
 * Saves the certification being edited: it creates gear when a save is pending or no gear is
 * loaded, otherwise updates the loaded gear, and posts the outcome to saveResult. When the
 * returned gear has an id, it is also written to the local database in a coroutine launched on
 * viewModelScope. Cached images are cleared after either branch, and any exception is logged and
 * posted as an error response.
 */
package app.certification.edit

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationViewModel
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun saveCertificationSuspend(
    viewCoroutineScope: CoroutineScope,
    viewModel: EditDiverCertificationViewModel,
    context: Context
) {
    try {
        // Create a new certification unless an existing one is being edited
        if (viewModel.hasPendingSave || viewModel.gearState.value == null) {
            val gear = viewModel.createGear(viewModel, context)
            if (gear != null) {
                val id = gear.gearId
                if (id != null) {
                    // Launched without awaiting, so the result is posted before the local write
                    // finishes, and a failure there does not reach this catch.
                    viewModel.viewModelScope.launch {
                        persistGearSuspend(viewModel, id, gear)
                    }
                }
                val status = ServerResponse(gear)
                viewModel.saveResult.postValue(status)
            } else {
                AppLogger.error2(
                    "EditDiverCertificationViewModel",
                    "Certification create response did not have any gear item.",
                    null
                )
                // An empty response tells observers the create returned no gear, distinct from the
                // exception case.
                viewModel.saveResult.postValue(ServerResponse<Gear>())
            }
        } else if (viewModel.gearState.value != null) {
            val gear = viewModel.updateGear(viewModel, context)
            if (gear == null) {
                AppLogger.error2(
                    "EditDiverCertificationViewModel",
                    "Certification edit response did not have any gear item.",
                    null
                )
                viewModel.saveResult.postValue(ServerResponse<Gear>())
            } else {
                val id = gear.gearId
                if (id != null) {
                    viewModel.viewModelScope.launch {
                        persistGearSuspend(viewModel, id, gear)
                    }
                }
                val status = ServerResponse(gear)
                viewModel.saveResult.postValue(status)
            }
        }
        // Skipped when an exception is thrown, so a failed save keeps the cached images.
        viewModel.clearCachedImages(context)
    } catch (e: Exception) {
        AppLogger.error2(
            "EditDiverCertificationViewModel",
            if (viewModel.hasPendingSave || viewModel.gearState.value == null) "Creating" else "Editing Certification Failed",
            null
        )
        // The exception travels in the response so observers can report it.
        val status = ServerResponse(null, e)
        viewModel.saveResult.postValue(status)
    }
}
