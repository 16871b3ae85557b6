/*
 * A wizard step for an incompatible scanned device. It carries one DisplayedDevice and builds the
 * fragment with that device in its arguments under the key the fragment reads. When parcelled, the
 * step stores only the device's bytes, and CREATOR rebuilds the step from them.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import kotlinx.parcelize.parcelableCreator
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep

class DeviceNotCompatibleStep(private val mDeviceInfo: DisplayedDevice) : WizardStep {
    override val name: String
        get() {
            return mTag
        }

    /**
     * A new fragment is created on every read, each with its own copy of the arguments Bundle.
     */
    override val fragment: WizardFragment
        get() {
            val fragment = DeviceNotCompatibleFragment()
            val bundle = Bundle()
            bundle.putParcelable("scannedDeviceKey", mDeviceInfo)
            fragment.arguments = bundle
            return fragment
        }

    override val step: WizardStep
        get() {
            return this
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the device is written, with no marker before it, so createFromParcel reads a device
     * directly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        mDeviceInfo.writeToParcel(dest, flags)
    }

    companion object {
        private const val mTag = "DeviceNotCompatibleStep"

        @JvmField
        val CREATOR: Parcelable.Creator<DeviceNotCompatibleStep> = object : Parcelable.Creator<DeviceNotCompatibleStep> {
            override fun createFromParcel(parcel: Parcel): DeviceNotCompatibleStep {
                return DeviceNotCompatibleStep(parcelableCreator<DisplayedDevice>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<DeviceNotCompatibleStep?> {
                return arrayOfNulls(size)
            }
        }
    }
}
