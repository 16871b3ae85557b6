/*
 * Wizard step that carries one DeviceRecord and turns it into a DeviceAllSetFragment whose
 * arguments hold that record under "scannedDeviceKey", the key the fragment reads back. The step
 * is Parcelable: writeToParcel writes only the record, and CREATOR reads a record back from the
 * same parcel to rebuild the step.
 */
package com.garmin.android.apps.dive.ui.devicesetup

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep

class DeviceAllSetStep(private val mDevice: DeviceRecord) : WizardStep {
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
            // A new fragment with its own argument bundle is built on every read of this property.
            return DeviceAllSetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("scannedDeviceKey", mDevice)
                }
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        mDevice.writeToParcel(dest, flags)
    }

    companion object {
        /**
         * This constant also serves as the step's name.
         */
        private const val mTag = "DeviceAllSetStep"

        @JvmField
        val CREATOR: Parcelable.Creator<DeviceAllSetStep> =
            object : Parcelable.Creator<DeviceAllSetStep> {
                override fun createFromParcel(parcel: Parcel): DeviceAllSetStep {
                    return DeviceAllSetStep(DeviceRecord.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<DeviceAllSetStep?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
