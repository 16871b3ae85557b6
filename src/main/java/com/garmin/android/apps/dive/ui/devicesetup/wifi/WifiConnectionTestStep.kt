/*
 * Wraps a device record, a network name, an optional MAC address, an optional password and a
 * security type as a wizard step, and hands these values to a new WifiConnectionTestFragment as
 * bundle arguments. Each read of fragment builds a fresh fragment. The step is Parcelable:
 * writeToParcel writes the fields in a fixed order, and WifiConnectionTestStepCreator reads them
 * back in that same order, so the two must change together.
 */
package com.garmin.android.apps.dive.ui.devicesetup.wifi

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.wizard.WizardStep

class WifiConnectionTestStep(
    private val mDevice: DeviceRecord,
    private val mName: String,
    private val mMacAddress: String?,
    private val mPassword: String?,
    private val mSecurityType: WifiAddManualNetworkFragment.WifiSecurityType
) : WizardStep {

    override val step: WizardStep
        get() {
            return this
        }

    override val name: String
        get() {
            return mTag
        }

    override val fragment: WifiConnectionTestFragment
        get() {
            val fragment = WifiConnectionTestFragment()
            val bundle = Bundle()
            bundle.putParcelable("deviceKey", mDevice)
            bundle.putString("nameKey", mName)
            // The "macAddressKey" entry is left out of the bundle when the MAC address is null,
            // while "passwordKey" is always put, even when its value is null.
            if (mMacAddress != null) {
                bundle.putString("macAddressKey", mMacAddress)
            }
            bundle.putString("passwordKey", mPassword)
            bundle.putParcelable("securityTypeKey", mSecurityType)
            fragment.arguments = bundle
            return fragment
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is device, name, MAC address, password, security type, exactly as createFromParcel
     * reads them; reordering either side shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        mDevice.writeToParcel(dest, flags)
        dest.writeString(mName)
        dest.writeString(mMacAddress)
        dest.writeString(mPassword)
        mSecurityType.writeToParcel(dest, flags)
    }

    private class WifiConnectionTestStepCreator : Parcelable.Creator<WifiConnectionTestStep> {
        override fun createFromParcel(source: Parcel): WifiConnectionTestStep {
            // The name is written from a non-null field, so its !! holds for parcels made by
            // writeToParcel; the MAC address and password stay nullable.
            return WifiConnectionTestStep(
                DeviceRecord.CREATOR.createFromParcel(source),
                source.readString()!!,
                source.readString(),
                source.readString(),
                WifiAddManualNetworkFragment.WifiSecurityType.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<WifiConnectionTestStep?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Returned by name, so every instance of this step reports the same name.
         */
        private const val mTag = "WifiConnectionTestStep"

        @JvmField
        val CREATOR: Parcelable.Creator<WifiConnectionTestStep> = WifiConnectionTestStepCreator()
    }
}
