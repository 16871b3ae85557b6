/*
 * Rebuilds scanning wizard steps and their payloads from a Parcel, choosing the type by the kind
 * code given at construction. Each branch reads its fields in a fixed order that the writing side
 * must match. Kinds 2, 5 and 8 first read a nested ScanConfig through its CREATOR. Kinds 0, 3 and
 * 6 consume one int before building a step that has no fields. Any code outside 0 to 9 falls back
 * to ScannedDeviceDto, in the same layout as that class's writeToParcel.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice
import com.garmin.android.apps.dive.ui.devicesetup.scanning.BlePairDeepLinkHandler.DeepLinkDevice

// One creator shared by the scanning types; kind selects which type is read and allocated
internal class StepCreator(private val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            0 -> {
                // The int is read and dropped so that the parcel position moves past it.
                parcel.readInt()
                BLEQrScanStep()
            }
            1 -> {
                DeepLinkDevice(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readLong()
                    },
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        DeviceRecord.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                )
            }
            2 -> {
                val config = ScanConfig.CREATOR.createFromParcel(parcel)
                DeviceFamilyScanStep(config)
            }
            3 -> {
                parcel.readInt()
                DeviceFamilySelectionStep()
            }
            4 -> {
                val foundDevice = parcelableCreator<DisplayedDevice>().createFromParcel(parcel)
                DeviceNotCompatibleStep(foundDevice)
            }
            5 -> {
                val config = ScanConfig.CREATOR.createFromParcel(parcel)
                DeviceScanStartStep(config)
            }
            6 -> {
                parcel.readInt()
                DifferentDeviceStep()
            }
            7 -> {
                // The class loader passed here is needed to resolve the concrete DeviceInfoSource
                // subclass.
                val source =
                    parcel.readParcelable<DeviceInfoSource>(DiscoveredDeviceStep::class.java.classLoader)
                DiscoveredDeviceStep(source)
            }
            8 -> {
                val config = ScanConfig.CREATOR.createFromParcel(parcel)
                // The list is count-prefixed: with size 2, the loop reads two DisplayedDevice
                // records in order.
                val size = parcel.readInt()
                val devices = ArrayList<DisplayedDevice>(size)
                var temp = 0
                while (temp != size) {
                    devices.add(parcelableCreator<DisplayedDevice>().createFromParcel(parcel))
                    temp++
                }
                MultipleDevicesFoundStep(config, devices)
            }
            9 -> {
                val size = parcel.readInt()
                // A LinkedHashSet keeps the family names in parcel order and drops repeats, so two
                // equal strings yield one entry.
                val families = LinkedHashSet<String>(size)
                for (i in 0 until size) {
                    families.add(parcel.readString())
                }
                val source =
                    parcel.readParcelable<DeviceInfoSource>(ScanConfig::class.java.classLoader)
                ScanConfig(families, source)
            }
            else -> {
                ScannedDeviceDto(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }
        }
    }

    /**
     * The unchecked cast lets each typed array be returned as Array<Any?>. The runtime element
     * type still follows kind, so storing another type in it throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            0 -> arrayOfNulls<BLEQrScanStep>(size)
            1 -> arrayOfNulls<DeepLinkDevice>(size)
            2 -> arrayOfNulls<DeviceFamilyScanStep>(size)
            3 -> arrayOfNulls<DeviceFamilySelectionStep>(size)
            4 -> arrayOfNulls<DeviceNotCompatibleStep>(size)
            5 -> arrayOfNulls<DeviceScanStartStep>(size)
            6 -> arrayOfNulls<DifferentDeviceStep>(size)
            7 -> arrayOfNulls<DiscoveredDeviceStep>(size)
            8 -> arrayOfNulls<MultipleDevicesFoundStep>(size)
            9 -> arrayOfNulls<ScanConfig>(size)
            else -> arrayOfNulls<ScannedDeviceDto>(size)
        } as Array<Any?>
    }
}
