/*
 * Shows the success screen at the end of device setup for the DeviceRecord passed in the fragment
 * arguments. It sets a configured subtitle, picks a footer by device family, and shows the device
 * photo and a completion icon. Tapping the OK button hands control to DeviceAllSetCallback. The
 * arguments must hold the record under "scannedDeviceKey", which is how DeviceAllSetStep builds
 * them.
 */
package com.garmin.android.apps.dive.ui.devicesetup

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.DeviceFamily
import com.garmin.android.apps.dive.devices.SupportedDevices
import app.pairing3.DeviceAllSetCallback

class DeviceAllSetFragment: SimpleDeviceSetupFragment() {

    /**
     * The record is read lazily, on first use in onViewCreated. Null arguments make
     * requireArguments throw IllegalStateException, and a missing key makes !! throw
     * NullPointerException.
     */
    private val device: DeviceRecord by lazy {
        requireArguments().getParcelable<DeviceRecord>("scannedDeviceKey")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        setSubtitle(context.getString(R.string.wizardStepTitle_stepSuccessfullyConfigured))
        // An unsupported part number gives a null family and gets the same footer as dive
        // computers; a buoy gets no footer.
        val footerString = when (SupportedDevices.findSupportedDevice(device.partNumber)?.family) {
            null, DeviceFamily.DiveComputer, DeviceFamily.StandaloneDiveComputer -> context.getString(R.string.device_footer_diveComputerPhoneUnterhered, device.displayName)
            DeviceFamily.Sensor -> context.getString(R.string.palauMillBaseOnNavigationReminderOnleOnly_step3Body, device.displayName)
            DeviceFamily.Buoy -> null
        }
        setOptionalText(mView.binding.connectedDescription, footerString)

        // The family is looked up again here. An unsupported part number falls back to the dive
        // computer photo, matching the footer choice above.
        showDevicePhoto(device.imageURL, SupportedDevices.findSupportedDevice(device.partNumber)?.family
                ?: DeviceFamily.DiveComputer)
        val image = ContextCompat.getDrawable(context, R.drawable.drawable_hero_complete)
        mView.binding.statusIcon.visibility = View.VISIBLE
        mView.binding.statusIcon.setImageDrawable(image)
        // Each tap builds a new DeviceAllSetCallback with this fragment and invokes it at once.
        configurePrimaryButton(context.getString(R.string.btnTitle_ok)) {
            DeviceAllSetCallback(this, 0).invoke()
        }
    }
}
