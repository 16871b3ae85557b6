/*
 * Rebuilds one of several unrelated types from an android.os.Parcel, with the kind given at
 * construction choosing the type for both createFromParcel and newArray. Kinds 0 through 10 map to
 * fixed types, and any other kind falls through to OpenWebPageRequest. Some types take the parcel
 * in their own constructor, enums are read back from their name string, and the rest are assembled
 * here field by field. Each read sequence must therefore match the order in which that type was
 * written.
 */
package app.auth3

import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import com.garmin.android.deviceinterface.connection.ble.ServiceType
import com.garmin.android.gfdi.configuration.Configuration
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import com.garmin.android.library.mobileauth.ui.mfa.MFAError
import com.garmin.device.ciq.http.requests.oauth.ConnectIQOAuthRequest
import com.garmin.device.ciq.http.requests.openwebpage.OpenWebPageRequest
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.device.pairing.devices.BleScannedDevice
import com.garmin.device.pairing.devices.DeviceDTO
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.devices.PrimaryApp
import com.garmin.net.weather.gdi.WeatherRequestMessage
import com.yalantis.ucrop.model.AspectRatio

import java.util.LinkedHashMap

/**
 * One instance serves one kind, and the same kind value drives both methods so that the arrays and
 * their elements share a type.
 */
class ParcelCreator(val kind: Int) : android.os.Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: android.os.Parcel): Any = when (kind) {
        0 -> com.garmin.android.library.mobileauth.model.OAuth2ITData(parcel)
        1 -> com.garmin.net.weather.gdi.WeatherRequestMessage(
            parcel.readByte(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readByte()
        )

        2 -> com.yalantis.ucrop.model.AspectRatio(parcel)
        // The stored name must exactly match a ServiceType constant, or valueOf throws
        // IllegalArgumentException.
        3 -> com.garmin.android.deviceinterface.connection.ble.ServiceType
            .valueOf(parcel.readString()!!)

        // Each nullable number is preceded by an int flag, where 0 means null and any other value
        // means the number follows. For example, flag 1 then 42L yields 42, while flag 0 yields
        // null with no further read. Nullable booleans read a second int, with nonzero meaning
        // true. A null from any readString here fails at !!.
        4 -> com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord(
            parcel.readString()!!,
            (if (parcel.readInt() == 0) null else parcel.readLong()),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            (if (parcel.readInt() == 0) null else parcel.readInt()),
            parcel.readLong(),
            com.garmin.android.apps.dive.database.dto.tsb.MessageSendStatus.valueOf(parcel.readString()!!),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt() != 0,
            com.garmin.android.apps.dive.database.dto.tsb.MessageSender.valueOf(parcel.readString()!!),
            (if (parcel.readInt() == 0) null else parcel.readInt() != 0),
            (if (parcel.readInt() == 0) null else parcel.readInt())
        )

        5 -> com.garmin.android.library.mobileauth.ui.mfa.MFAError(parcel)
        6 -> com.garmin.device.pairing.devices.BleScannedDevice(parcel)
        7 -> com.garmin.device.pairing.devices.DeviceDTO(parcel, 0)
        8 -> {
            // A leading int picks the encoding: 1 reads a nested DeviceProfile, 2 reads the raw
            // fields in a fixed order, and any other value throws.
            val deviceInfo = when (parcel.readInt()) {
                1 -> {
                    // The DeviceProfile class loader is passed so the nested parcelable's class
                    // can be resolved.
                    val classLoader = DeviceProfile::class.java.classLoader
                    DeviceInfoDTO(parcel.readParcelable<DeviceProfile>(classLoader))
                }

                2 -> {
                    DeviceInfoDTO(
                        parcel.readLong(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readParcelable(Configuration::class.java.classLoader)
                    )
                }

                else -> throw IllegalStateException("Invalid storage type")
            }
            deviceInfo
        }

        9 -> com.garmin.device.pairing.devices.PrimaryApp
            .valueOf(parcel.readString()!!)

        10 -> com.garmin.device.ciq.http.requests.oauth.ConnectIQOAuthRequest(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.createByteArray()!!,
            parcel.createByteArray()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            LinkedHashMap<String, String>().apply {
                // A count is read first, then that many key/value string pairs. A count of zero
                // gives an empty map. A repeated key keeps the last value, and LinkedHashMap keeps
                // the order in which keys were first inserted.
                repeat(parcel.readInt()) {
                    put(parcel.readString()!!, parcel.readString()!!)
                }
            }
        )

        else -> com.garmin.device.ciq.http.requests.openwebpage.OpenWebPageRequest(
            parcel.readString()!!,
            LinkedHashMap<String, String?>().also { parameters ->
                val size = parcel.readInt()
                repeat(size) {
                    // Unlike kind 10, values here may be null, but keys may not.
                    parameters[parcel.readString()!!] = parcel.readString()
                }
            },
            parcel.readString()!!,
            parcel.readLong()
        )
    }

    /**
     * Returns the same element type that createFromParcel builds for this kind, including the
     * OpenWebPageRequest fallback for unlisted kinds.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<OAuth2ITData>(size)
        1 -> arrayOfNulls<WeatherRequestMessage>(size)
        2 -> arrayOfNulls<AspectRatio>(size)
        3 -> arrayOfNulls<ServiceType>(size)
        4 -> arrayOfNulls<TsbMessageRecord>(size)
        5 -> arrayOfNulls<MFAError>(size)
        6 -> arrayOfNulls<BleScannedDevice>(size)
        7 -> arrayOfNulls<DeviceDTO>(size)
        8 -> arrayOfNulls<DeviceInfoDTO>(size)
        9 -> arrayOfNulls<PrimaryApp>(size)
        10 -> arrayOfNulls<ConnectIQOAuthRequest>(size)
        else -> arrayOfNulls<OpenWebPageRequest>(size)
    }
}
