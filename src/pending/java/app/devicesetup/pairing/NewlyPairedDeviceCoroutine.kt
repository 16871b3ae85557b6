/*
 * Applies a newly paired device's primary-wearable and primary-training choices. It publishes an
 * in-progress state and starts one async server request per chosen role in the view model scope.
 * setPrimaryDevices then awaits those requests and publishes success or failure.
 */
package app.devicesetup.pairing

import androidx.lifecycle.viewModelScope
import app.dive.util3.AppLogger
import com.garmin.android.ancs.StateFactory
import com.garmin.android.apps.dive.ui.devicesetup.pairing.PreferredDeviceViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

internal suspend fun PreferredDeviceViewModel.newlyPairedDevice(
    setAsPrimaryWearable: Boolean,
    setAsPrimaryTraining: Boolean,
    deviceId: Long?
) {
    progressState.value =
        StateFactory.createState(null, null, false, 27, progressState)

    AppLogger.d("PreferredDeviceViewModel", "Newly-paired device: setting as primary wearable: $setAsPrimaryWearable, setting as primary training: $setAsPrimaryTraining")
    // The Ref holders let setPrimaryDevices see whichever jobs were started; a role that was not
    // started stays null and is skipped.
    val trackerJob = Ref.ObjectRef<Deferred<Unit>?>()
    // A null deviceId skips both requests, so progress still ends in success with nothing sent.
    if (setAsPrimaryWearable && deviceId != null ) {
        // The requests run concurrently, since neither is awaited before the other starts.
        trackerJob.element = viewModelScope.async { setPreferredTracker(deviceId) }
    }
    val trainingJob = Ref.ObjectRef<Deferred<Unit>?>()
    if (setAsPrimaryTraining && deviceId != null) {
        trainingJob.element = viewModelScope.async { setPrimaryTraining(deviceId) }
    }
    // Waits for the started requests and publishes the outcome
    coroutineScope { setPrimaryDevices(trackerJob, trainingJob, this@newlyPairedDevice) }
}
