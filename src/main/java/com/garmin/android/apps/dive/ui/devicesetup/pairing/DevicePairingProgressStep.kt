/*
 * Wizard step that carries a displayed device and a flag into DevicePairingProgressFragment and
 * can be parceled. writeToParcel writes the device, then the flag as an int. CREATOR reads them
 * back in the same order, so the two must change together. Each read of fragment builds a new
 * fragment whose argument keys match the ones that fragment reads.
 */
package com.garmin.android.apps.dive.ui.devicesetup.pairing

import kotlinx.parcelize.parcelableCreator
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep

class DevicePairingProgressStep(
    private val mDeviceInfo: DisplayedDevice,
    private val mHasAlreadyUpdatedPrimaryWearable: Boolean = false
) : WizardStep {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        mDeviceInfo.writeToParcel(dest, flags)
        // True is written as 1 and false as 0; reading treats any nonzero int as true.
        dest.writeInt(if (mHasAlreadyUpdatedPrimaryWearable) 1 else 0)
    }

    override val name: String
        get() = mTag

    /**
     * Returns a new instance on every read, so two reads never give the same fragment.
     */
    override val fragment: WizardFragment
        get() {
                val fragment = DevicePairingProgressFragment()
                val bundle = Bundle()
                bundle.putParcelable("scannedDeviceKey", mDeviceInfo)
                bundle.putBoolean("hasAlreadyUpdatedPrimaryWearableKey", mHasAlreadyUpdatedPrimaryWearable)
                fragment.arguments = bundle
                return fragment
            }

        override val step: WizardStep
            get() = this

        companion object {

            private const val mTag = "DevicePairingProgressStep"

            const val pairedDeviceKey = "PairedDeviceKey"
            const val deviceSetupErrorKey = "DeviceSetupError"
            const val userEventKey = "UserEventKey"
            const val wifiNetworkCount = "WifiNetworkCount"

            @JvmField
            val CREATOR: Parcelable.Creator<DevicePairingProgressStep> = object : Parcelable.Creator<DevicePairingProgressStep> {
                override fun createFromParcel(source: Parcel): DevicePairingProgressStep =
                    DevicePairingProgressStep(parcelableCreator<DisplayedDevice>().createFromParcel(source), source.readInt() != 0)

                override fun newArray(size: Int): Array<DevicePairingProgressStep?> = arrayOfNulls(size)
            }
        }
}
