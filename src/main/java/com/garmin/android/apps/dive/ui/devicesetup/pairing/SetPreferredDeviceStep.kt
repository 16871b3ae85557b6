/*
 * Wizard step that carries a DisplayedDeviceInfo into SetPreferredDeviceFragment and can be
 * parceled. The info is the parcel's only content: writeToParcel delegates to it, and CREATOR
 * rebuilds it with its parcelize creator before wrapping it in a new step. Each read of fragment
 * makes a new fragment and stores the info in its arguments.
 */
package com.garmin.android.apps.dive.ui.devicesetup.pairing

import kotlinx.parcelize.parcelableCreator
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDeviceInfo
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep

class SetPreferredDeviceStep(private val mDeviceInfo: DisplayedDeviceInfo) : WizardStep {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        mDeviceInfo.writeToParcel(dest, flags)
    }

    override val name: String
        get() = mTag

    override val fragment: WizardFragment
        get() {
                val fragment = SetPreferredDeviceFragment()
                val bundle = Bundle()
                // Must match the key read by SetPreferredDeviceFragment.deviceInfo, or that
                // property throws when accessed.
                bundle.putParcelable("scannedDeviceKey", mDeviceInfo)
                fragment.arguments = bundle
                return fragment
            }

        override val step: WizardStep
            get() = this

        companion object {

            private const val mTag = "SetPreferredDeviceStep"

            @JvmField
            val CREATOR: Parcelable.Creator<SetPreferredDeviceStep> = object : Parcelable.Creator<SetPreferredDeviceStep> {
                override fun createFromParcel(source: Parcel): SetPreferredDeviceStep =
                    SetPreferredDeviceStep(parcelableCreator<DisplayedDeviceInfo>().createFromParcel(source))

                override fun newArray(size: Int): Array<SetPreferredDeviceStep?> = arrayOfNulls(size)
            }
        }
}
