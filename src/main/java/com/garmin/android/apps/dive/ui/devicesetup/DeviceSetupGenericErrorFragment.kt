package com.garmin.android.apps.dive.ui.devicesetup

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.devices.DeviceFamily
import app.pairing3.DeviceSetupErrorCallback

/**
 * A generic error screen for device setup.
 *
 * This fragment should be configured with the following arguments:
 * - "scannedDeviceKey": A [DisplayedDeviceInfo] instance with information about the scanned device.
 * - "errorKey": A [DeviceSetupError] instance to indicate the error.
 */
class DeviceSetupGenericErrorFragment : SimpleDeviceSetupFragment() {

    /**
     * The arguments are read lazily, on first use in onViewCreated. A missing or wrongly typed
     * argument throws at that point instead of showing the screen.
     */
    private val deviceInfo by lazy {
        arguments?.getParcelable<DisplayedDeviceInfo>("scannedDeviceKey")
            ?: throw IllegalStateException("scannedDeviceKey is missing from arguments")
    }

    private val error by lazy {
        // The cast through as? makes a value that is not a DeviceSetupError fail the same way a
        // missing key does.
        arguments?.getSerializable("errorKey") as? DeviceSetupError
            ?: throw IllegalStateException("Missing errorKey from arguments")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        // Subtitle
        val subtitle = when (error) {
            DeviceSetupError.NetworkGeneric -> context.getString(R.string.error_since_wifi_connection_failed)
            DeviceSetupError.DeviceGeneric -> context.getString(R.string.onboarding_generic_error_reason)
        }
        setSubtitle(subtitle)

        // Optional text
        val optionalText = when (error) {
            // Every DeviceSetupError value must also map to an optional text.
            DeviceSetupError.NetworkGeneric -> context.getString(R.string.connect_to_different_network_to_check_for_updates)
            DeviceSetupError.DeviceGeneric -> context.getString(R.string.unable_to_initialize_device)
        }
        setOptionalText(mView.binding.connectedDescription, optionalText)

        // Device image
        showDevicePhoto(deviceInfo.imageUrl, deviceInfo.family ?: DeviceFamily.DiveComputer)
        // The device family icon is made visible only after its drawable has been set.
        val scannedDeviceFamilyImage = ContextCompat.getDrawable(context, R.drawable.error_icon)
        mView.binding.statusIcon.visibility = View.VISIBLE
        mView.binding.statusIcon.setImageDrawable(scannedDeviceFamilyImage)

        // Buttons
        configurePrimaryButton(context.getString(R.string.retry_task)) {
            // Restart the category
            DeviceSetupErrorCallback(this, 2).invoke()
        }
        // Retry moves the wizard forward and Skip moves it backward; the wizard decides where each
        // one leads.
        configureSecondaryButton(context.getString(R.string.cap_skip)) {
            // Skip step.
            DeviceSetupErrorCallback(this, 3).invoke()
        }
    }
}
