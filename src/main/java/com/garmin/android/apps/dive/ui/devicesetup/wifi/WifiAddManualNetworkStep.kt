/*
 * Describes the manual Wi-Fi network entry as a wizard step that the wizard can parcel. The step
 * carries no data of its own. Each fragment access builds a new WifiAddManualNetworkFragment, and
 * parcelling writes and reads a single int marker.
 */
package com.garmin.android.apps.dive.ui.devicesetup.wifi

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.wizard.WizardStep

class WifiAddManualNetworkStep : WizardStep {
    override val step: WizardStep
        get() = this

    /**
     * Getter returns a new instance on every access, not a cached one.
     */
    override val fragment: WifiAddManualNetworkFragment
        get() {
            return WifiAddManualNetworkFragment()
        }

    /**
     * A fixed tag, the same for every instance of the step.
     */
    override val name: String
        get() {
            return mTag
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The step holds no state; only a presence marker is written
        dest.writeInt(1)
    }

    companion object {
        private const val mTag = "WifiAddManualNetworkStep"

        @JvmField
        val CREATOR: Parcelable.Creator<WifiAddManualNetworkStep> =
            object : Parcelable.Creator<WifiAddManualNetworkStep> {
                override fun createFromParcel(parcel: Parcel): WifiAddManualNetworkStep {
                    // Reads the marker int written by writeToParcel so the parcel position stays
                    // aligned, and ignores its value.
                    parcel.readInt()
                    return WifiAddManualNetworkStep()
                }

                override fun newArray(size: Int): Array<WifiAddManualNetworkStep?> = arrayOfNulls(size)
            }
    }
}
