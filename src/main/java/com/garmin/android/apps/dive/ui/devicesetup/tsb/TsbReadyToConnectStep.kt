/*
 * Wizard step that creates a TsbReadyToConnectFragment and declares the Result values
 * DiscoveredDevice and ScanForDevice under the key "ResultKey".
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
class TsbReadyToConnectStep : WizardStep {
    override val name: String
        get() = mTag

    override val step: WizardStep
        get() = this

    override val fragment: WizardFragment
        get() {
            return TsbReadyToConnectFragment()
        }

    enum class Result {
        DiscoveredDevice,
        ScanForDevice,
    }

    companion object {
        private const val mTag = "TsbReadyToConnectStep"
        /**
         * Same string as TsbQrScanStep.resultKey.
         */
        const val resultKey = "ResultKey"
    }
}
