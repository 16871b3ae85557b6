package com.garmin.android.apps.dive.ui.devicesetup.tsb

import kotlinx.coroutines.Dispatchers
import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope

import com.garmin.android.apps.dive.ui.wizard.WizardViewModel

import app.dive.util.CommonUtils

import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class TsbUpdateFragment : LegacyTsbSetupFragment() {

    val discoveredViewModel by activityViewModels<DiscoveredTsbViewModel>()

    /**
     * Scoped to the setup's activity, which hosts the steps, so it survives this fragment.
     */
    val updateViewModel by
    viewModels<TsbUpdateViewModel>(
            ownerProducer = { requireActivity() }
    )

    // Starts the update unless one is already running
    internal fun startUpdate() {
        val model = updateViewModel
        val device = discoveredViewModel.selectedTsbStateFlow.value
        val job = model.updateJob
        // A missing or finished job allows a new run; while one is active, the call does nothing.
        if (job == null || !job.isActive) {
            // Updating is set before the launch, so observers see it even before the coroutine
            // runs.
            model.stateFlowSource.value = TsbUpdateViewModel.State.Updating
            model.updateJob = model.viewModelScope.launch(Dispatchers.Default) {
                // The progress collector runs in the view model's scope, so the job ends with the
                // update and a failed one can be started again.
                updateTsb(model.viewModelScope, device, model)
            }
        }
    }

    override fun navigateBack() {
        // The current error, null if none, is passed back under "errorKey".
        applyStepData(mapOf("errorKey" to updateViewModel.error), WizardViewModel.WizardDirection.Backward)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        CommonUtils.launchInViewLifecycle(this, updateViewModel.state, TsbUpdateStateCollector(this))
        CommonUtils.launchInViewLifecycle(this, discoveredViewModel.ssidStateFlow) { onStateUpdated() }
        CommonUtils.launchInViewLifecycle(this, updateViewModel.progress) { progress ->
            animateProgress(progress.roundToInt())
        }
    }

    internal fun onStateUpdated() {
        when (updateViewModel.state.value) {
            TsbUpdateViewModel.State.UpdateAvailable,
            TsbUpdateViewModel.State.Updating,
            TsbUpdateViewModel.State.UpdateFailed -> {
                loadImage(discoveredViewModel.ssidStateFlow.value?.imageUrl)
            }
            // A completed update changes nothing on this screen.
            TsbUpdateViewModel.State.UpdateCompleted -> {}
        }
    }
}
