/*
 * Wizard step for the scan start screen, and Parcelable so the wizard can keep it. Each read of
 * fragment builds a new DeviceScanStartFragment that carries mScanConfig in its arguments.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.os.Bundle
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
internal class DeviceScanStartStep(private val mScanConfig: ScanConfig) : WizardStep {

    override val name: String
        get() {
            return mTag
        }

    override val fragment: WizardFragment
        get() {
            val fragment = DeviceScanStartFragment()
            fragment.arguments = Bundle().apply {
                // Whoever reads these arguments must use this same key.
                putParcelable("mScanConfigKey", mScanConfig)
            }
            return fragment
        }

    override val step: WizardStep
        get() {
            return this
        }

    companion object {
        private const val mTag = "DeviceScanStartStep"
    }
}
