/*
 * Wraps a single device record as a wizard step and creates WifiIntroFragment with that device
 * stored under "DeviceKey". Its parcel holds only the device, which writeToParcel writes and
 * CREATOR reads back.
 */
package com.garmin.android.apps.dive.ui.devicesetup.wifi

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep

class WifiIntroStep(val device: DeviceRecord) : WizardStep {
    override val step: WizardStep
        get() {
            return this
        }

    override val name: String
        get() {
            return mTag
        }

    override val fragment: WizardFragment
        get() {
            val fragment = WifiIntroFragment()
            val extras: Bundle = Bundle()
            // The key must match the fragment's "DeviceKey" exactly. It differs in case from
            // "deviceKey", which WifiConnectionTestStep uses.
            extras.putParcelable("DeviceKey",device)
            fragment.arguments = extras

            return fragment
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The whole parcel is the device record, which CREATOR reads back with
        // DeviceRecord.CREATOR.
        device.writeToParcel(dest, flags)
    }

    companion object {
        private const val mTag = "WifiIntroStep"
        const val skippedKey = "skippedKey"

        @JvmField
        val CREATOR : Parcelable.Creator<WifiIntroStep> = object : Parcelable.Creator<WifiIntroStep> {
            override fun createFromParcel(source: Parcel): WifiIntroStep {
                return WifiIntroStep(DeviceRecord.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<WifiIntroStep?> {
                return arrayOfNulls(size)
            }
        }
    }
}
