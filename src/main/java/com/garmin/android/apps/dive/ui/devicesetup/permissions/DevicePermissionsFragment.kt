/*
 * Acts as a wizard step that decides whether the device permissions activity must run before the
 * wizard moves forward. It looks up the device's product number among the supported devices;
 * unknown devices, sensors and buoys advance at once. Dive computers open
 * DevicePermissionsActivity when permissions are denied or the notification listener check returns
 * true. When that activity returns, the wizard also advances, whatever the result code.
 */
package com.garmin.android.apps.dive.ui.devicesetup.permissions

import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts

import app.dive.util.CommonUtils
import app.ui.helper.isNotificationListenerEnabled

import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.DeviceFamily
import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel

/**
 * Class presents UI for device permissions flow.
 */
internal class DevicePermissionsFragment : WizardFragment() {

    private val device: DeviceRecord by lazy { requireArguments().getParcelable<DeviceRecord>("pairedDeviceKey")!! }

    /**
     * Registered as a field so it exists before the fragment starts, as the activity result API
     * requires; the result code is ignored.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        applyStepData(direction = WizardViewModel.WizardDirection.Forward)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val findSupportedDevice = SupportedDevices.findSupportedDevice(device.productNumber)
        if (findSupportedDevice != null) {
            when (findSupportedDevice.family) {
                // Runs on every onCreate, including recreation, because this branch has no
                // savedInstanceState check.
                DeviceFamily.Sensor, DeviceFamily.Buoy ->
                    applyStepData(direction = WizardViewModel.WizardDirection.Forward)
                DeviceFamily.DiveComputer, DeviceFamily.StandaloneDiveComputer -> {
                    // Skipped on recreation so the activity is not launched a second time; the
                    // result still arrives through permissionLauncher.
                    if (savedInstanceState == null) {
                        if (CommonUtils.getDeniedPermissions(
                                requireContext()
                                , CommonHelpers.getRequiredPermissions(device)
                            ).isNotEmpty() || isNotificationListenerEnabled(
                                requireContext()
                                , device
                            )
                        ) {
                            // show the permission requests
                            val intent = Intent(requireContext(), DevicePermissionsActivity::class.java)
                            intent.putExtra("pairedDeviceKey", device)
                            permissionLauncher.launch(intent)
                        } else {
                            applyStepData(direction = WizardViewModel.WizardDirection.Forward)
                        }
                    }
                }
            }
        } else {
            applyStepData(direction = WizardViewModel.WizardDirection.Forward)
        }
    }
}
