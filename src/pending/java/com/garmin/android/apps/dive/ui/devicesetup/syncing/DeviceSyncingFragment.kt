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
import androidx.navigation.fragment.findNavController
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.DeviceFamily
import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.android.apps.dive.ui.devicesetup.SimpleDeviceSetupFragment
import app.lifecycle3.UnitConversions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.observeData

class DeviceSyncingFragment :
    SimpleDeviceSetupFragment() {
    /**
     * The factory reads deviceLazy, so arguments must already be set before the ViewModel is first
     * touched in onAttach.
     */
    val deviceSyncingViewModel: DeviceSyncingViewModel by viewModels(
        factoryProducer = {
            viewModelFactory {
                initializer { DeviceSyncingViewModel(device = deviceLazy.value) }
            }
        }
    )

    private val deviceLazy = lazy {
        val device = requireNotNull(requireArguments())
            .getParcelable<DeviceRecord>("scannedDeviceKey")
        requireNotNull(device)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The ViewModel can outlive this attach. Clearing the state first keeps an earlier error
        // from being replayed and triggering navigation again.
        val viewModel = deviceSyncingViewModel
        viewModel.stateFlow.value = null
        // The session pushes each new UI state into the flow, and stateLiveData exposes that flow.
        viewModel.syncSession.viewModel = { viewModel.stateFlow.value = it }
        // The sync runs off the main thread and is tied to viewModelScope, so clearing the
        // ViewModel cancels it.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.syncSession.syncStart()
        }
    }

    override fun onResume() {
        super.onResume()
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
        // The spinner is sized to 48dp on both sides.
        val rotateSizePx = UnitConversions.dpToPx(48, context)
        with(mView.binding.statusIcon) {
            visibility = View.VISIBLE
            val layoutParams = layoutParams
            layoutParams.width = rotateSizePx
            layoutParams.height = rotateSizePx
            setLayoutParams(layoutParams)
            setImageDrawable(drawable)
            // Any running animation is dropped before the rotation is attached, so only one
            // animation is active.
            clearAnimation()
            animation = AnimationUtils.loadAnimation(activity, R.anim.rotate_wizard_image)
        }
        configureSecondaryButton(
            context.getString(R.string.cancel),
            callback = {
                deviceSyncingViewModel.syncSession.fail()
            },
        )
    }
}

/**
 * Only error states act here. Other states are ignored.
 */
private fun DeviceSyncingFragment.checkForError(uiState: DeviceSetupUiState?) = run {
    (uiState as? DeviceSetupUiStateError)?.let {
        val bundle = Bundle().apply {
            // The error goes under deviceSetupErrorKey, the same key DeviceManualSyncCategory
            // reads to choose the error step.
            putParcelable(
                DeviceSyncingStep.deviceSetupErrorKey,
                it.deviceSetupError
            )
        }
        findNavController().navigate(
            DeviceSyncingFragmentDirections.actionNavToDeviceSetupGenericErrorFragment().actionId,
            bundle,
        )
        // Resetting to null after navigating keeps a later observation from handling the same
        // error twice.
        deviceSyncingViewModel.stateFlow.value = null
    }
}
