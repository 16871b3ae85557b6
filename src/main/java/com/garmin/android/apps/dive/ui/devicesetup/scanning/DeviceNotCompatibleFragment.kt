/*
 * Shows that a scanned device pairs through a different app. It reads the DisplayedDevice that
 * DeviceNotCompatibleStep stores under "scannedDeviceKey", then fills in the subtitle, body and
 * photo. The primary button installs or opens the GCM or Golf app, and the secondary button
 * navigates back to scan again.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.os.Bundle
import android.view.View
import app.input.ActivityChecks
import app.input.ActivityType
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.devices.DeviceFamily
import com.garmin.android.apps.dive.ui.devicesetup.DevicePairingApp
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice
import com.garmin.android.apps.dive.ui.devicesetup.SimpleDeviceSetupFragment

class DeviceNotCompatibleFragment : SimpleDeviceSetupFragment() {
    /**
     * Lazy, so the arguments are read on first use in onViewCreated. The !! throws if the fragment
     * was created without a device.
     */
    private val device by lazy {
        requireArguments().getParcelable<DisplayedDevice>("scannedDeviceKey")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireContext()) {
            val info = device.toDisplayedDeviceInfo()
            setSubtitle(getString(R.string.device_not_compatible_subtitle, info.deviceName))
            setOptionalText(mView.binding.connectedDescription, getString(R.string.device_not_compatible_body, getString(R.string.compatible_devices_url), device.app.getLabel(this)))
            with(info) {
                // The photo falls back to the DiveComputer family when the device's family is
                // unknown.
                showDevicePhoto(imageUrl, family ?: DeviceFamily.DiveComputer)
            }

            // An app that is not installed gets the install label, otherwise the open label, each
            // filled with the app's display name. Dive gets a null label.
            val actionPrimary =  when(device.app) {
                DevicePairingApp.GCM -> {
                    val appName = ActivityType.GCM.displayName
                    val format = if (!ActivityChecks.isInstalled(this, ActivityType.GCM.packageName)) getString(R.string.action_install_x) else getString(R.string.action_open_x)
                    format.format(appName)
                }
                DevicePairingApp.Golf -> {
                    val appName = ActivityType.Golf.displayName
                    val format = if (!ActivityChecks.isInstalled(this, ActivityType.Golf.packageName)) getString(R.string.action_install_x) else getString(R.string.action_open_x)
                    format.format(appName)
                }
                DevicePairingApp.Dive ->
                    null
            }

            // The click handler repeats the same when on device.app, so the Dive case does
            // nothing.
            configurePrimaryButton(actionPrimary, {
                when(device.app) {
                    DevicePairingApp.GCM -> ActivityChecks.goToMarketOrOpen(this, ActivityType.GCM)
                    DevicePairingApp.Golf -> ActivityChecks.goToMarketOrOpen(this, ActivityType.Golf)
                    DevicePairingApp.Dive -> {}
                }
            })
            configureSecondaryButton(getString(R.string.scan_again), { navigateBack() })
        }
    }
}
