package com.garmin.android.apps.dive.ui.devicesetup

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.DeviceFamily
import com.garmin.android.apps.dive.devices.SupportedDevices

class DeviceAllSetFragment: SimpleDeviceSetupFragment() {

    /**
     * Throws if the "scannedDeviceKey" argument is missing; DeviceAllSetStep.getFragment always
     * sets it.
     */
    private val device: DeviceRecord by lazy {
        requireArguments().getParcelable<DeviceRecord>("scannedDeviceKey")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        setSubtitle(context.getString(R.string.wizardStepTitle_stepSuccessfullyConfigured))
        // An unsupported part number gives a null family and gets the same footer as dive
        // computers and Fenix; Vivoactive gets no footer.
        val footerString = when (SupportedDevices.findSupportedDevice(device.partNumber)?.family) {
            null, DeviceFamily.DiveComputer, DeviceFamily.Fenix -> context.getString(R.string.device_footer_diveComputerPhoneUnterhered, device.displayName)
            DeviceFamily.Marq -> context.getString(R.string.palauMillBaseOnNavigationReminderOnleOnly_step3Body, device.displayName)
            DeviceFamily.Vivoactive -> null
        }
        setOptionalText(requireSetupView().binding.footerTextView, footerString)

        // The photo falls back to the DiveComputer family when the part number isn't supported.
        showDevicePhoto(device.imageURL, SupportedDevices.findSupportedDevice(device.partNumber)?.family
                ?: DeviceFamily.DiveComputer)
        val image = ContextCompat.getDrawable(context, R.drawable.drawable_hero_complete)
        requireSetupView().binding.heroImageView.visibility = View.VISIBLE
        requireSetupView().binding.heroImageView.setImageDrawable(image)
        configurePrimaryButton(context.getString(R.string.btnTitle_ok)) {
            mListener.onStepFinished()
        }
    }
}
