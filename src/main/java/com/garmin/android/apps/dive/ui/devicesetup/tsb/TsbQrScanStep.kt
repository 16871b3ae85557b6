/*
 * Wizard step that creates a TsbQrScanFragment and declares the scan's result values and the
 * bundle keys for them.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
class TsbQrScanStep : WizardStep {
    override val name: String
        get() = mTag

    override val step: WizardStep
        get() = this

    override val fragment: WizardFragment
        get() {
            return TsbQrScanFragment()
        }

    enum class Result {
        DiscoveredDevice,
        ConnectViaSettings,
    }

    companion object {
        private const val mTag = "TsbQrScanStep"
        /**
         * Same "ResultKey" string as TsbReadyToConnectStep.resultKey, so both steps store their
         * results under one key name.
         */
        const val resultKey = "ResultKey"
        const val scannedDeviceKey = "scannedDeviceKey"
        const val alreadyPairedDeviceKey = "alreadyPairedDeviceKey"
    }
}
