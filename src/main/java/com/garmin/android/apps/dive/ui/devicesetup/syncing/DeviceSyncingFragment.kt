/*
 * Shows the syncing screen and passes the sync session's result to the wizard. On attach it clears
 * the previous result, routes the session's results into the view model's state flow, and starts
 * the sync in the view model's scope. On resume it observes that state as LiveData and turns a
 * non-null completion state into step data for DeviceManualSyncCategory. The view shows a rotating
 * spinner and a cancel button that ends the sync as a device failure.
 */
package com.garmin.android.apps.dive.ui.devicesetup.syncing

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.DeviceFamily
import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.android.apps.dive.ui.devicesetup.SimpleDeviceSetupFragment
import app.dive.adapter.startSync
import app.lifecycle3.UnitConversions
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupError
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.observeData

class DeviceSyncingFragment :
    SimpleDeviceSetupFragment() {
    /**
     * Scoped to this fragment. The factory reads deviceLazy, so the arguments must already be set
     * when the view model is first accessed.
     */
    val deviceSyncingViewModel: DeviceSyncingViewModel by viewModels(
        factoryProducer = {
            viewModelFactory {
                initializer { DeviceSyncingViewModel(device = deviceLazy.value) }
            }
        }
    )

    val deviceLazy = lazy {
        // The arguments come from DeviceSyncingStep.fragment. Missing arguments, or no record
        // under the key, throw.
        val device = requireNotNull(requireArguments())
            .getParcelable<DeviceRecord>("scannedDeviceKey")
        requireNotNull(device)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val viewModel = deviceSyncingViewModel
        // Clearing first keeps a result left from an earlier attach from being handled again when
        // observation starts.
        viewModel.stateFlow.value = null
        viewModel.syncSession.viewModel = { viewModel.stateFlow.value = it }
        // The sync runs on Dispatchers.Default inside viewModelScope, so it is cancelled when the
        // view model is cleared, not when the fragment's view is destroyed.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            startSync(viewModel)
        }
    }

    override fun onResume() {
        super.onResume()
        // Observation uses the view lifecycle owner, so a result that arrives while no view is
        // observing stays in the state flow until the next observation picks it up.
        observeData(deviceSyncingViewModel.stateLiveData, viewLifecycleOwner, this::checkForError)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        setSubtitle(context.getString(R.string.devicesync_firmware_installing_title))
        setOptionalText(
            mView.binding.connectedDescription,
            context.getString(R.string.devicesetup_startup_description)
        )

        // Unknown part numbers fall back to the generic dive computer image
        val family = SupportedDevices.findSupportedDevice(deviceLazy.value.partNumber)?.family
        showDevicePhoto(
            deviceLazy.value.toDisplayedDeviceInfo().imageUrl,
            family ?: DeviceFamily.DiveComputer
        )

        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_spinner)
        // The spinner is sized to 48 dp converted to pixels. clearAnimation removes any animation
        // still on the icon before the rotation is set.
        val rotateSizePx = UnitConversions.dpToPx(48, context)
        with(mView.binding.statusIcon) {
            visibility = View.VISIBLE
            val layoutParams = layoutParams
            layoutParams.width = rotateSizePx
            layoutParams.height = rotateSizePx
            setLayoutParams(layoutParams)
            setImageDrawable(drawable)
            clearAnimation()
            animation = AnimationUtils.loadAnimation(activity, R.anim.rotate_wizard_image)
        }
        // Cancel reports DeviceFailure to the sync session. checkForError maps that state to
        // DeviceGeneric.
        configureSecondaryButton(
            context.getString(R.string.cancel),
            callback = {
                deviceSyncingViewModel.syncSession.finishSync(DeviceSyncHandler.SyncCompletionState.DeviceFailure)
            },
        )
    }
}

/**
 * Each completion state leaves the step: a failure passes its DeviceSetupError under
 * deviceSetupErrorKey, the key DeviceManualSyncCategory reads to choose the error step, and
 * Success passes none. Null is ignored.
 */
private fun DeviceSyncingFragment.checkForError(uiState: DeviceSyncHandler.SyncCompletionState?) = run {
    if (uiState == null) return@run
    val error = when (uiState) {
        DeviceSyncHandler.SyncCompletionState.NetworkFailure -> DeviceSetupError.NetworkGeneric
        DeviceSyncHandler.SyncCompletionState.DeviceFailure -> DeviceSetupError.DeviceGeneric
        DeviceSyncHandler.SyncCompletionState.Success -> null
    }
    applyStepData(
        mapOf(DeviceSyncingStep.deviceSetupErrorKey to error),
        WizardViewModel.WizardDirection.Forward
    )
    // Resetting to null keeps a later observation from handling the same state twice.
    deviceSyncingViewModel.stateFlow.value = null
}
