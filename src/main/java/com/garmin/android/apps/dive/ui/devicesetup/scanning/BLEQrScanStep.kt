/*
 * Describes the BLE QR scan wizard step, handing out a new BLEQrScanFragment on each access of
 * fragment and exposing two key-name constants.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep

class BLEQrScanStep : WizardStep {

    override val name: String
        get() {
            return mTag
        }

    override val fragment: WizardFragment
        get() {
            return BLEQrScanFragment()
        }

    override val step: WizardStep
        get() = this

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Only a version int is written, because the step itself holds no state.
            writeInt(1) // version
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val scannedDeviceKey = "scannedDeviceKey"
        const val alreadyPairedDeviceKey = "alreadyPairedDeviceKey"

        private const val mTag: String = "BLEQrScanStep"

        /**
         * Parcels are rebuilt through StepCreator(0), cast unchecked to this step type.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<BLEQrScanStep> =
            StepCreator(0) as Parcelable.Creator<BLEQrScanStep>

    }
}
