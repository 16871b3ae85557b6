/*
 * Decides whether the permission for feature setting 1 is on for a device, and works out the BLE
 * flag used to look up its handshake options. Fixed handshake settings answer directly; otherwise
 * the pairing database answers.
 */
package pairing

import app.rensalia.proto.DeviceInfo2
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.setup.PermissionMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

object PermissionsConfigUtil {
    val logger = org.slf4j.LoggerFactory.getLogger("ConfigurePermissionsUtil")

    fun isPermissionEnabled(device: DeviceProfile): Boolean {
        val setting =
            PairingInitializer.getDataCallback()
                .getHandshakeOptions(device.productNumber.toString(), device.isSingleConnection)
                .getFeatureSetting(1)

        // && binds tighter than ||, so this branch runs when a non-RESPECT_PERMISSION setting
        // exists or the library is not initialized; a missing setting then yields true. Otherwise
        // runBlocking blocks the calling thread until the IO lookup returns.
        return if (setting != null &&
            setting.setting != PermissionMode.RESPECT_PERMISSION || !PairingInitializer.isInitialized()
        ) {
            when {
                setting?.setting == PermissionMode.ALWAYS_ON -> true
                setting?.setting == PermissionMode.ALWAYS_OFF -> false
                setting?.initializedValue != null -> setting.initializedValue
                else -> true
            }
        } else {
            runBlocking(Dispatchers.IO) {
                PairingInitializer.getDatabaseDelegate().hasPermission(device, 1)
            }
        }
    }

    /**
     * The BLE flag that the handshake options are looked up with, as [isPermissionEnabled] passes
     * it: a single-connection device counts as BLE.
     */
    @JvmStatic
    fun isBle(device: DeviceInfo2): Boolean = device.isSingleConnection

    /**
     * For both known types, connection type 2 means not single-connection; any other type counts
     * as single unless it is dual Bluetooth.
     */
    val DeviceInfo2.isSingleConnection: Boolean
        get() {
            return when (this) {
                is DeviceProfile -> this.connectionType != 2
                is DeviceInfoDTO -> this.connectionType != 2
                else -> this.isDualBluetoothConnection.not()
            }
        }
}
