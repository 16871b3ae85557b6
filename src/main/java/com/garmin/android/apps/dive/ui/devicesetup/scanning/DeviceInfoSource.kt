/*
 * Describes where device information for the scanning setup comes from, as one of four parcelable
 * variants: a specific target device, the results of a BLE scan, one supported device type, or a
 * list of device families. Each variant writes its own Parcel layout by hand and reads it back in
 * a matching secondary constructor, so the fields must be written and read in the same order.
 * Every variant answers familiesIfApplicable by calling the private familiesOf function at the end
 * of the file, which switches on the sealed type.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.DeviceFamily
import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice

/**
 * Because the interface is sealed, the when in familiesOf must cover every variant, and adding a
 * variant requires a new branch there.
 */
sealed interface DeviceInfoSource : Parcelable {
    /**
     * Recomputed on each access rather than stored, so it is never written to a Parcel.
     */
    val familiesIfApplicable: List<DeviceFamily>

    data class TargetDevice(
        val deviceId: Long,
        val fourDigitProductNumber: String,
        val device: DeviceRecord? = null,
    ) : DeviceInfoSource {
        // Looked up from the product number on every read. When no supported device matches, this
        // is null and familiesIfApplicable is empty.
        val supportedDevice: SupportedDevices? get() = SupportedDevices.findSupportedDevice(fourDigitProductNumber)
        override val familiesIfApplicable: List<DeviceFamily> get() = familiesOf(this)

        // Reads the fields in the order writeToParcel writes them: the id, then the product
        // number, then the presence flag and any record.
        constructor(parcel: Parcel) : this(
            deviceId = parcel.readLong(),
            fourDigitProductNumber = parcel.readString()!!,
            // A leading 0/1 marks whether a device record follows
            device = if (parcel.readInt() == 0) null else DeviceRecord.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(deviceId)
            parcel.writeString(fourDigitProductNumber)
            // The 0/1 flag comes before the record's own bytes, so the reader knows whether to
            // call DeviceRecord.CREATOR at all.
            if (device == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                device.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        // Naming the companion CREATOR produces the static CREATOR field that Android's Parcelable
        // lookup requires.
        companion object CREATOR : Parcelable.Creator<TargetDevice> {
            override fun createFromParcel(parcel: Parcel): TargetDevice {
                return TargetDevice(parcel)
            }

            override fun newArray(size: Int): Array<TargetDevice?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class BleScan(
        val devices: List<DisplayedDevice>,
    ) : DeviceInfoSource {
        override val familiesIfApplicable: List<DeviceFamily> get() = familiesOf(this)

        /**
         * The count is read first, then that many devices through the parcelize creator. A list of
         * two is stored as 2 followed by two device blobs.
         */
        constructor(parcel: Parcel) : this(
            devices = List(parcel.readInt()) { parcelableCreator<DisplayedDevice>().createFromParcel(parcel) }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The size must come first so the reader can build the list of that length.
            parcel.writeInt(devices.size)
            devices.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BleScan> {
            override fun createFromParcel(parcel: Parcel): BleScan {
                return BleScan(parcel)
            }

            override fun newArray(size: Int): Array<BleScan?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class DeviceType(
        val type: SupportedDevices,
    ) : DeviceInfoSource {
        override val familiesIfApplicable: List<DeviceFamily> get() = familiesOf(this)

        /**
         * The type is stored by enum name. valueOf throws IllegalArgumentException if the stored
         * name no longer matches a constant.
         */
        constructor(parcel: Parcel) : this(
            type = parcel.readString()!!.let { SupportedDevices.valueOf(it) }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type.name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DeviceType> {
            override fun createFromParcel(parcel: Parcel): DeviceType {
                return DeviceType(parcel)
            }

            override fun newArray(size: Int): Array<DeviceType?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class DeviceTypes(
        val families: List<DeviceFamily>,
    ) : DeviceInfoSource {
        override val familiesIfApplicable: List<DeviceFamily> get() = familiesOf(this)

        /**
         * The layout is a count followed by one enum name per family. For example, [DiveComputer]
         * is stored as 1 and then "DiveComputer".
         */
        constructor(parcel: Parcel) : this(
            families = kotlin.run {
                List(parcel.readInt()) {
                    DeviceFamily.valueOf(parcel.readString()!!)
                }
            }
        )

        /**
         * Must mirror the reader exactly. An empty list writes only 0, and reading it back gives
         * an empty list.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(families.size)
            families.forEach {
                parcel.writeString(it.name)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DeviceTypes> {
            override fun createFromParcel(parcel: Parcel): DeviceTypes {
                return DeviceTypes(parcel)
            }

            override fun newArray(size: Int): Array<DeviceTypes?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * The device families that [source] narrows a scan to: the target's or the type's family, the
 * listed families, or those of the scanned devices. Empty when none is known.
 */
private fun familiesOf(source: DeviceInfoSource): List<DeviceFamily> = when (source) {
    is DeviceInfoSource.TargetDevice -> listOfNotNull(source.supportedDevice?.family)
    is DeviceInfoSource.BleScan -> source.devices.mapNotNull { it.toDisplayedDeviceInfo().family }.distinct()
    is DeviceInfoSource.DeviceType -> listOf(source.type.family)
    is DeviceInfoSource.DeviceTypes -> source.families
}
