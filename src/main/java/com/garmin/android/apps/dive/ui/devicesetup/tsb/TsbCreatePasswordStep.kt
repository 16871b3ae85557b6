/*
 * A wizard step with no state of its own: it names itself with a fixed tag and builds a new
 * TsbCreatePasswordFragment each time fragment is read.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep

class TsbCreatePasswordStep() : WizardStep {

    companion object {
        /**
         * Extra key under which TsbCreatePasswordFragment reads back the network picked in
         * TsbWifiActivity.
         */
        const val updatedNetworkKey = "UpdatedNetwork"
        private const val mTag = "TsbCreatePasswordStep"

        @JvmField
        val CREATOR: Parcelable.Creator<TsbCreatePasswordStep> = object : Parcelable.Creator<TsbCreatePasswordStep> {
            override fun createFromParcel(parcel: Parcel): TsbCreatePasswordStep {
                // Consumes the single int that writeToParcel writes, so the parcel position stays
                // in step. Its value is not used.
                parcel.readInt()
                return TsbCreatePasswordStep()
            }

            override fun newArray(size: Int): Array<TsbCreatePasswordStep?> = arrayOfNulls(size)
        }
    }

    override val fragment: WizardFragment
        get() {
            return TsbCreatePasswordFragment()
        }

    override val step: WizardStep
        get() {
            return this
        }

    override val name: String
        get() {
            return mTag
        }

    override fun describeContents(): Int {
        return 0
    }

    @Suppress("UNUSED_PARAMETER")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This must stay paired with the readInt in CREATOR.
        dest.writeInt(1)
    }
}
