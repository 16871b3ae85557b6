/*
 * Describes the permissions wizard step for one device and can be written to and read back from a
 * parcel. Each read of fragment builds a new DevicePermissionsFragment with the device stored
 * under pairedDeviceKey.
 */
package com.garmin.android.apps.dive.ui.devicesetup.permissions

import android.os.Parcel
import android.os.Parcelable

import androidx.core.os.bundleOf

import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep

/**
 * Defines the wizard step for device permission requests, with support for parcelization.
 * @property mDevice The paired device record associated with this step.
 */
internal class DevicePermissionsStep(private val mDevice: DeviceRecord) : WizardStep {

    override val fragment: WizardFragment
        get() = DevicePermissionsFragment().apply {
            arguments = bundleOf("pairedDeviceKey" to mDevice)
        }

    override val step: WizardStep
        get() = this

    /**
     * Always the constant tag, whatever the device.
     */
    override val name: String
        get() = mTag

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the device is written, and CREATOR reads it back the same way, so both sides must
        // change together.
        mDevice.writeToParcel(dest, flags)
    }

    companion object {
        private const val mTag = "DevicePermissionsStep"

        /**
         * Parcelable creator for [DevicePermissionsStep].
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DevicePermissionsStep> = object : Parcelable.Creator<DevicePermissionsStep> {
            override fun createFromParcel(parcel: Parcel): DevicePermissionsStep =
                DevicePermissionsStep(DeviceRecord.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<DevicePermissionsStep?> = arrayOfNulls(size)
        }
    }
}
