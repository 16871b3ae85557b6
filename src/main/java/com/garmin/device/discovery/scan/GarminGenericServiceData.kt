/*
 * Holds the values read from Garmin service data in a Bluetooth LE scan record: an optional
 * passkey, a bit field of options and an ANT id. It is Parcelable so it can be passed between
 * Android components. The companion object holds the service UUIDs, the option bits and the
 * service data keys and lengths, and parse hands the work to GenericServiceDataParser.
 */
package com.garmin.device.discovery.scan

import android.bluetooth.le.ScanRecord
import android.os.Parcel
import android.os.ParcelUuid
import android.os.Parcelable
import org.slf4j.LoggerFactory
import app.scan.service.GenericServiceDataParser

public class GarminGenericServiceData(
    public val passkey: String?,
    public val serviceDataOptions: Int,
    public val antId: Long
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written as string, int, long, and createFromParcel reads them back in that same
     * order, so changing one side without the other would mix up the fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(passkey)
            writeInt(serviceDataOptions)
            writeLong(antId)
        }
    }

    /**
     * Masks out the pair bit, ignoring other bits. For example, options 0x03 gives 0x01 and true,
     * and 0x02 gives 0 and false.
     */
    public fun isPairMode(): Boolean = (serviceDataOptions and OPTION_PAIR) == OPTION_PAIR

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<GarminGenericServiceData> =
            object : Parcelable.Creator<GarminGenericServiceData> {
                // A null passkey written by writeString comes back as null from readString.
                override fun createFromParcel(parcel: Parcel): GarminGenericServiceData =
                    GarminGenericServiceData(parcel.readString(), parcel.readInt(), parcel.readLong())

                override fun newArray(size: Int): Array<GarminGenericServiceData?> = arrayOfNulls(size)
            }
        private val logger by lazy { LoggerFactory.getLogger(GarminGenericServiceData::class.java) }

        @JvmField
        public val LEGACY_FITNESS_SERVICE: ParcelUuid =
            ParcelUuid.fromString("00002401-0000-1000-8000-00805F9B34FB")
        @JvmField
        public val UNIFIED_GARMIN_SERVICE: ParcelUuid =
            ParcelUuid.fromString("00003E10-0000-1000-8000-00805F9B34FB")
        @JvmField
        public val BLUETOOTH_SIG_GARMIN_SERVICE: ParcelUuid =
            ParcelUuid.fromString("0000FE1F-0000-1000-8000-00805F9B34FB")

        public const val OPTION_PAIR = 0x01
        private const val OPTION_GCM = 0x02

        // Keys of the service data entries and the lengths of their values
        private const val KEY_OPTIONS: Byte = 0
        private const val KEY_DECIMAL_PASSKEY: Byte = 1
        private const val KEY_HEXADECIMAL_PASSKEY: Byte = 2
        private const val KEY_BLE_ADDRESS_KEY: Byte = 3
        private const val KEY_ANT_ID_VALUE: Byte = 4
        private const val OPTIONS_VALUE_LENGTH = 2
        private const val DECIMAL_PASSKEY_VALUE_LENGTH = 2
        private const val HEXADECIMAL_PASSKEY_VALUE_LENGTH = 2
        private const val BLE_ADDRESS_KEY_VALUE_LENGTH = 6
        private const val KEY_ANT_ID_VALUE_LENGTH = 3

        /**
         * Returns whatever the parser yields, null included. JvmStatic lets Java callers use it as
         * a static method.
         */
        @JvmStatic
        public fun parse(record: ScanRecord): GarminGenericServiceData? =
            GenericServiceDataParser.parseGenericServiceData(record)
    }
}
