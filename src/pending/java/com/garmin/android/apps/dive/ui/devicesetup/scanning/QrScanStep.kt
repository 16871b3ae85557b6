/*
 * Describes the QR scan step to the wizard. `name` is a fixed tag, and each read of `fragment`
 * builds a new `QrScanFragment`. `@Parcelize` lets the step travel in bundles. The companion also
 * holds key names for a scanned device and an already paired device.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
class QrScanStep : WizardStep {
    override val name: String
        get() = mTag

    override val fragment: WizardFragment
        get() = QrScanFragment()

    override val step: WizardStep
        get() = this

    companion object {
        private const val mTag = "QrScanStep"

        const val scannedDeviceKey = "scannedDeviceKey"
        const val alreadyPairedDeviceKey = "alreadyPairedDeviceKey"
    }
}
