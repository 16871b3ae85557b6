/*
 * Awaits the tracker and training requests in that order, then publishes a success response. If
 * either throws, it logs the failure and publishes an error state.
 */
package app.devicesetup.pairing

import app.common.Constants
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.ui.devicesetup.pairing.PreferredDeviceViewModel
import kotlinx.coroutines.Deferred
import kotlin.jvm.internal.Ref

internal suspend fun setPrimaryDevices(
    trackerJob: Ref.ObjectRef<Deferred<Unit>?>,
    trainingJob: Ref.ObjectRef<Deferred<Unit>?>,
    vm: PreferredDeviceViewModel
) {
    try {
        // If the tracker request fails, the training job is not awaited here; a training failure
        // surfaces only after the tracker finishes.
        trackerJob.element?.await()
        trainingJob.element?.await()
        vm.progressState.value = ServerResponse(null, null, true)
    } catch (e: Exception) {
        Constants.logError("Failed to set primary wearable and/or training device ", e, "PreferredDeviceViewModel", null)
        vm.progressState.value = Constants.createResult(null, e, false, 29, vm.progressState)
    }
}
