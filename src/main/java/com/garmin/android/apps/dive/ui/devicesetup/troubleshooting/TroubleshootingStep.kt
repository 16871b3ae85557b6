/*
 * Wizard step that opens the troubleshooting screen for one scan configuration. Its fragment
 * getter builds a TroubleshootingFragment with that configuration stored in the fragment's
 * arguments. Parceling writes only the configuration, so the parcel holds exactly what ScanConfig
 * writes.
 */
package com.garmin.android.apps.dive.ui.devicesetup.troubleshooting

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.devicesetup.scanning.ScanConfig
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import app.dive.adapter.ParcelableCreator

class TroubleshootingStep(private val mScanConfig: ScanConfig) : WizardStep {

    companion object {
        private const val mTag: String = "TroubleshootingStep"
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<TroubleshootingStep> =
            ParcelableCreator(4) as Parcelable.Creator<TroubleshootingStep>
    }

    override fun describeContents(): Int = 0

    override val fragment: WizardFragment
        get() {
                // A new fragment is created each time this property is read.
                val newInstance = TroubleshootingFragment()
                val bundle = Bundle()
                // The fragment receives the configuration only through this argument key.
                bundle.putParcelable("mScanConfigKey", mScanConfig)
                newInstance.arguments = bundle
                return newInstance
            }

        override val name: String
            get() = "TroubleshootingStep"

        override val step: WizardStep
            get() = this

        override fun writeToParcel(dest: Parcel, flags: Int) {
            mScanConfig.writeToParcel(dest, flags)
        }
}
