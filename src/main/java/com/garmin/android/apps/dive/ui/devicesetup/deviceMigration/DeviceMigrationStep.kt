/*
 * Describes the device migration wizard step. It carries the scanned device info, builds the
 * backup fragment with that info in its arguments, and writes only the device info when parcelled.
 */
package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.coroutines.HandshakeSettingCreator
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDeviceInfo
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep

class DeviceMigrationStep(
    private val mDeviceInfo: DisplayedDeviceInfo
) : WizardStep {

    override val step: WizardStep
        get() = this

    override val name: String
        get() {
            return mTag
        }

    override val fragment: WizardFragment
        get() {
            // A new fragment is built on each access. The key matches the one DeviceBackUpSupplier
            // reads back from the arguments.
            val deviceBackUpFragment = DeviceBackUpFragment()
            val args = Bundle()
            args.putParcelable("scannedDeviceKey", mDeviceInfo)
            deviceBackUpFragment.arguments = args
            return deviceBackUpFragment
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parcel holds the device info alone, with no step-specific data.
        mDeviceInfo.writeToParcel(dest, flags)
    }

    companion object {

        private const val mTag = "DeviceMigrationStep"
        // Parcelable support
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceMigrationStep> = HandshakeSettingCreator(16)
    }
}
