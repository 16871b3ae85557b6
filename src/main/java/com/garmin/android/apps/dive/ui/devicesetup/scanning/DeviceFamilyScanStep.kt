/*
 * Wizard step for the device-family scan. Every read of fragment builds a new
 * DeviceFamilyScanFragment with this step's ScanConfig as a parcelable argument under
 * "mScanConfigKey". name returns a fixed tag, and step returns this same instance.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.os.Bundle
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
class DeviceFamilyScanStep(private val mScanConfig: ScanConfig) : WizardStep {
    override val fragment: WizardFragment
        get() {
            val fragment = DeviceFamilyScanFragment()
            val bundle = Bundle()
            // The key string must match the one used when the argument is read back, or the config
            // is not found.
            bundle.putParcelable("mScanConfigKey", mScanConfig)
            fragment.arguments = bundle
            return fragment
        }

    override val name: String
        get() = mTag

    override val step: WizardStep
        get() = this

    companion object {
        private const val mTag = "DeviceFamilyScanStep"
    }
}
