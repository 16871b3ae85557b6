package scanservice

import android.os.ParcelUuid
import com.garmin.device.discovery.scan.GarminGenericServiceData

/**
 * The service whose advertised data the discovery parser reads the unit id from (a leading 1
 * byte, then four little-endian bytes); the same Bluetooth SIG service that carries the unified
 * data when its first byte is 0.
 */
object GenericServiceUuids {
    @JvmField
    val SERVICE_UUID: ParcelUuid = GarminGenericServiceData.BLUETOOTH_SIG_GARMIN_SERVICE
}
