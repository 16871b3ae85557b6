package com.garmin.android.apps.dive.ui.devicesetup.tsb

import androidx.lifecycle.ViewModel

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TsbUpdateViewModel : ViewModel() {
    enum class State {
        /** An update is available but hasn't been started yet. */
        UpdateAvailable,

        /** The device is currently updating */
        Updating,

        /** The device update failed. */
        UpdateFailed,

        /** The device update completed successfully. */
        UpdateCompleted
    }

    /**
     * The state starts at UpdateAvailable, and progress starts at 0.0.
     */
    val stateFlowSource = MutableStateFlow(State.UpdateAvailable)

    val updateProgress = MutableStateFlow(0.0)

    /**
     * Only code in this module can set it; others read it.
     */
    var updatedTsb: Tsb? = null
        internal set

    internal var error: TsbSetupError? = null

    /**
     * Read-only views; writes go through stateFlowSource and updateProgress.
     */
    val state = stateFlowSource.asStateFlow()
    val progress = updateProgress.asStateFlow()

    /**
     * Kept so that startUpdate can tell whether a run is still active.
     */
    var updateJob: Job? = null
}
