/*
 * Fetches one gear item by id from the gear API and publishes the outcome in the view model's
 * gearState, either as a response wrapping the gear or as an error result built from the caught
 * exception.
 */
package app.certification.edit

import app.dive.util3.ServerResponse
import kotlin.coroutines.cancellation.CancellationException
import app.remoteconfig.ConstantMappers
import com.garmin.android.apps.dive.network.gcs.api.GearApi
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationViewModel

suspend fun fetchCertGearSuspend(gearId: Long, viewModel: EditDiverCertificationViewModel) {
    try {
        val gear = GearApi.getGear(gearId).await()
            ?: throw Exception("No gear found for id")
        viewModel.gearState.value = ServerResponse(gear)
    } catch (e: CancellationException) {
        // Cancellation is rethrown before the general catch so it propagates instead of being
        // recorded as a fetch failure.
        throw e
    } catch (e: Exception) {
        ConstantMappers.logError("Failed to fetch cert: ", e, "EditDiverCertificationViewModel", null)
        viewModel.gearState.value = ConstantMappers.createResult(
            null,
            e,
            false,
            29,
            viewModel.gearState
        )
    }
}
