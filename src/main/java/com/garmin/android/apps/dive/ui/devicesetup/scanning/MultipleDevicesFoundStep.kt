/*
 * Wizard step that opens MultipleDevicesFoundFragment with a scan config and the devices already
 * found. Each access to fragment builds a new fragment. Its arguments carry the config, with the
 * blacklist extended by those devices' MAC addresses, and the device list itself. The step is
 * parcelable: writeToParcel writes the config, a device count and each device, and CREATOR reads
 * them back in that same order.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import kotlinx.parcelize.parcelableCreator
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep

class MultipleDevicesFoundStep(
    private val mScanConfig: ScanConfig,
    private val mExistingFoundDevices: List<DisplayedDevice>
) : WizardStep {
    override val step: WizardStep
        get() {
            return this
        }

    override val fragment: WizardFragment
        get() {
                val fragment = MultipleDevicesFoundFragment()
                val bundle = Bundle()
                // Devices that were already found are not scanned for again.
                val config = mScanConfig.copy(
                    macAddressBlacklist = mScanConfig.macAddressBlacklist +
                        mExistingFoundDevices.map { it.bleScannedDevice.macAddress }
                )
                bundle.putParcelable("mScanConfigKey", config)
                // Copied into an ArrayList because the Bundle method takes that type; the fragment
                // reads it back under this same key.
                bundle.putParcelableArrayList(
                    "mExistingDevicesKey", ArrayList(mExistingFoundDevices)
                )
                fragment.arguments = bundle
                return fragment
            }

        override val name: String
            get() {
            return mTag
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        mScanConfig.writeToParcel(dest, flags)
        // The count tells createFromParcel how many devices follow.
        dest.writeInt(mExistingFoundDevices.size)
        for (d in mExistingFoundDevices) {
            d.writeToParcel(dest, flags)
        }
    }

    companion object {
        private const val mTag: String = "MultipleDevicesFoundStep"

        const val selectedDeviceKey = "selectedDeviceKey"

        @JvmField
        val CREATOR: Parcelable.Creator<MultipleDevicesFoundStep> =
            object : Parcelable.Creator<MultipleDevicesFoundStep> {
                override fun createFromParcel(parcel: Parcel): MultipleDevicesFoundStep {
                    val scanConfig = ScanConfig.CREATOR.createFromParcel(parcel)
                    // Reads in write order: the config, the count, then exactly that many devices.
                    val count = parcel.readInt()
                    val existingDevices = ArrayList<DisplayedDevice>(count)
                    repeat(count) {
                        existingDevices.add(parcelableCreator<DisplayedDevice>().createFromParcel(parcel))
                    }
                    return MultipleDevicesFoundStep(
                        scanConfig, existingDevices
                    )
                }

                override fun newArray(size: Int): Array<MultipleDevicesFoundStep?> =
                    arrayOfNulls(size)
            }
    }
}
