package com.garmin.android.apps.dive.ui.devicesetup.syncing

import android.os.Bundle
import android.view.View
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.DeviceFamily
import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.android.apps.dive.ui.devicesetup.SimpleDeviceSetupFragment
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel

internal class DeviceSyncStartFragment :
    SimpleDeviceSetupFragment() {
    /**
     * Throws if the fragment was created without a DeviceRecord under "scannedDeviceKey". This key
     * must match the one DeviceSyncStartStep writes.
     */
    private val deviceRecordLazy = lazy {
        val device = requireNotNull(arguments)
            .getParcelable<DeviceRecord>("scannedDeviceKey")
        requireNotNull(device)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        setSubtitle(context.getString(R.string.devicesync_manual_start_title))
        setOptionalText(
            mView.binding.connectedDescription,
            context.getString(
                R.string.devicesync_adv_start_description_replacement,
                deviceRecordLazy.value.displayName
            )
        )

        // Unknown part numbers fall back to the generic dive computer image
        val family = SupportedDevices.findSupportedDevice(deviceRecordLazy.value.partNumber)?.family
        showDevicePhoto(deviceRecordLazy.value.imageURL, family ?: DeviceFamily.DiveComputer)

        configurePrimaryButton(
            context.getString(R.string.start_sync_title),
            callback = { startSync() },
        )
    }
}

/**
 * This property returns a lambda, so startSync() reads the property and then invokes the lambda.
 * Moving forward takes the wizard on to the upload consent step.
 */
private val DeviceSyncStartFragment.startSync
    get() = {
        applyStepData(direction = WizardViewModel.WizardDirection.Forward)
    }
