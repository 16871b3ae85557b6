package com.garmin.android.apps.dive.ui.devicesetup.wifi

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep

/**
 * Wizard step that lists the Wi-Fi networks that one device sees. The device is its only state.
 */
class WifiScannedNetworksStep(val device: DeviceRecord) : WizardStep {
    override val step: WizardStep
        get() = this

    override val name: String
        get() = mTag

    override val fragment: WizardFragment
        get() {
            val fragment = WifiScannedNetworksFragment()
            val extras = Bundle()
            // WifiScannedNetworksFragment reads the device under "deviceKey".
            extras.putParcelable("deviceKey", device)
            fragment.arguments = extras
            return fragment
        }

    override fun describeContents(): Int = 0

    /** Only the device is parceled, and the creator below reads it back the same way. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        device.writeToParcel(dest, flags)
    }

    companion object {
        private const val mTag = "WifiScannedNetworksStep"

        @JvmField
        val CREATOR: Parcelable.Creator<WifiScannedNetworksStep> = object : Parcelable.Creator<WifiScannedNetworksStep> {
            override fun createFromParcel(source: Parcel): WifiScannedNetworksStep =
                WifiScannedNetworksStep(DeviceRecord.CREATOR.createFromParcel(source))

            override fun newArray(size: Int): Array<WifiScannedNetworksStep?> = arrayOfNulls(size)
        }
    }
}
