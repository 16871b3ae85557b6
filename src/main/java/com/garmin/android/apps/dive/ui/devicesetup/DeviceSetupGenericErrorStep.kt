/*
 * Wizard step that shows a setup error for one device. It keeps the displayed device info and the
 * error, and hands both to a newly built DeviceSetupGenericErrorFragment as Bundle arguments. When
 * parcelled, it writes the device info and then the error's name.
 */
package com.garmin.android.apps.dive.ui.devicesetup

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep

import devicedata.MultiParcelCreator

/**
 * Device setup step for showing when the user should retry device setup in a generic case.
 *
 * @property mDeviceInfo The [DisplayedDeviceInfo] instance.
 * @property mError The [DeviceSetupError] enum.
 */
class DeviceSetupGenericErrorStep(
    private val mDeviceInfo: DisplayedDeviceInfo,
    private val mError: DeviceSetupError,
) : WizardStep {

    // ---------------------------------------------------------------------------------------------
    // Parcelable methods
    // ---------------------------------------------------------------------------------------------

    override fun describeContents(): Int = 0

    /**
     * The device info is written first and the error name second, so whatever reads this parcel
     * must read them in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        mDeviceInfo.writeToParcel(dest, flags)
        dest.writeString(mError.name)
    }

    // ---------------------------------------------------------------------------------------------
    // WizardStep methods
    // ---------------------------------------------------------------------------------------------

    override val name: String
        get() = mTag
    /**
     * Each access builds a new fragment. Its argument keys must match the ones the fragment reads
     * lazily, or it throws IllegalStateException when its view is created.
     */
    override val fragment: WizardFragment
        get() {
            val fragment = DeviceSetupGenericErrorFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("scannedDeviceKey", mDeviceInfo)
                putSerializable("errorKey", mError)
            }
            return fragment
        }

    override val step: WizardStep
        get() = this

    companion object {
        /**
         * The name getter returns this constant, so every instance reports the same name whatever
         * its device or error.
         */
        private const val mTag = "DeviceSetupGenericErrorStep"

        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<DeviceSetupGenericErrorStep> =
            MultiParcelCreator(5) as Parcelable.Creator<DeviceSetupGenericErrorStep>
    }
}
