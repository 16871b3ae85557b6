package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.os.Bundle
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
internal class DeviceScanStartStep(private val mScanConfig: ScanConfig) : WizardStep {

    override fun getName(): String {
        return mTag
    }

    /**
     * Each call builds a new fragment. The fragment must read the scan config back under the same
     * "mScanConfigKey".
     */
    override fun getFragment(): WizardFragment {
        val fragment = DeviceScanStartFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("mScanConfigKey", mScanConfig)
        }
        return fragment
    }

    override fun getStep(): WizardStep {
        return this
    }

    companion object {
        private const val mTag = "DeviceScanStartStep"
    }
}
