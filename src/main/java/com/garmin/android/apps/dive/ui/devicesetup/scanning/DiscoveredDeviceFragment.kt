/*
 * Shows a device found by scanning, or a target device, and records whether the user accepts it.
 * Accepting stores didRejectDevice false and moves forward. The close icon, back, and (for BLE
 * scan sources) the different device button store true and move backward. The name and photo come
 * from the activity-wide DeviceInfoViewModel. onViewCreated asks it to load data for
 * deviceInfoSource, and onResume observes the results.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.devicesetup.SimpleDeviceSetupFragment
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import livedata.observeData

class DiscoveredDeviceFragment : SimpleDeviceSetupFragment() {

    /**
     * Shared at activity scope, so other fragments in the same activity get the same instance.
     */
    private val deviceInfoViewModel: DeviceInfoViewModel by activityViewModels()

    val deviceInfoSource: DeviceInfoSource by lazy {
        // Read from the arguments set by DiscoveredDeviceStep. Missing arguments or a missing
        // value throw on first access.
        requireArguments().getParcelable<DeviceInfoSource>("mDeviceInfoKey")!!
    }

    /** Convenience override to set appropriate step data for back action */
    override fun navigateBack() {
        applyStepData(
            mapOf(DiscoveredDeviceStep.didRejectDevice to true),
            WizardViewModel.WizardDirection.Backward
        )
    }

    override fun onResume() {
        super.onResume()

        // Earlier observers are removed first, so each resume leaves one observer per LiveData
        // instead of adding another.
        deviceInfoViewModel.deviceNameLiveData.removeObservers(viewLifecycleOwner)
        deviceInfoViewModel.deviceInfoLiveData.removeObservers(viewLifecycleOwner)
        observeData(deviceInfoViewModel.deviceNameLiveData, viewLifecycleOwner) {
            // A null value keeps the current title.
            it?.let { mView.binding.titleToolbar.setText(it) }
        }

        observeData(deviceInfoViewModel.deviceInfoLiveData, viewLifecycleOwner) {
            it?.let { mView.binding.devicePhoto.bindConfig(it, viewLifecycleOwner) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        with(mView.binding.titleToolbar) {
            setNavIcon(ActionBarHomeType.Close)
            setNavigationOnClickListener { navigateBack() }
        }

        setOptionalText(
            mView.binding.connectedDescription,
            context.getString(R.string.pairing_disconnect_popup_message)
        )
        configurePrimaryButton(context.getString(R.string.accept)) {
            applyStepData(
                mapOf(DiscoveredDeviceStep.didRejectDevice to false),
                WizardViewModel.WizardDirection.Forward
            )
        }

        // DeviceType and DeviceTypes sources throw IllegalStateException, so this screen supports
        // only BleScan and TargetDevice. Only BleScan gets the second button.
        when (deviceInfoSource) {
            is DeviceInfoSource.BleScan -> {
                configureSecondaryButton(context.getString(R.string.different_device)) {
                    applyStepData(
                        mapOf(DiscoveredDeviceStep.didRejectDevice to true),
                        WizardViewModel.WizardDirection.Backward
                    )
                }
            }
            is DeviceInfoSource.DeviceType,
            is DeviceInfoSource.DeviceTypes -> throw IllegalStateException("Not handled")
            is DeviceInfoSource.TargetDevice -> {
                // No secondary action
            }
        }

        // Load the data for the source
        deviceInfoViewModel.updateForSource(deviceInfoSource, context)
    }
}
