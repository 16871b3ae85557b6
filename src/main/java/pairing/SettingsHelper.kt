package pairing

import app.rensalia.proto.DeviceInfo2
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.setup.HandshakeOptions
import com.garmin.device.pairing.setup.PermissionMode

/**
 * Writes a device's feature permissions (settings 1, 2 and 3 of its [HandshakeOptions]) to the
 * pairing database delegate, and answers what a setting grants on its own.
 */
class SettingsHelper(private val device: DeviceInfo2, private val options: HandshakeOptions?) {

    /**
     * ALWAYS_ON and ALWAYS_OFF are written each time; INITIALIZE_ONLY and RESPECT_PERMISSION
     * write their initial value only when the delegate holds no record for the feature yet.
     */
    fun configureSettings() {
        val handshakeOptions = options ?: return
        val databaseDelegate = PairingInitializer.getDatabaseDelegate()
        for (feature in FEATURES) {
            val setting = handshakeOptions.getFeatureSetting(feature) ?: continue
            when (setting.setting) {
                PermissionMode.ALWAYS_ON -> databaseDelegate.savePermission(device, feature, true)
                PermissionMode.ALWAYS_OFF -> databaseDelegate.savePermission(device, feature, false)
                PermissionMode.INITIALIZE_ONLY, PermissionMode.RESPECT_PERMISSION -> {
                    val initializedValue = setting.initializedValue ?: continue
                    if (databaseDelegate.recordExists(device, feature) == -1L) {
                        databaseDelegate.savePermission(device, feature, initializedValue)
                    }
                }
            }
        }
    }

    companion object {
        private val FEATURES = intArrayOf(1, 2, 3)

        /**
         * Null when [options] has no setting for [feature]; otherwise the fixed value of
         * ALWAYS_ON/ALWAYS_OFF, or the setting's initial value.
         */
        @JvmStatic
        fun getFeatureEnabled(feature: Int, options: HandshakeOptions?): Boolean? {
            val setting = options?.getFeatureSetting(feature) ?: return null
            return when (setting.setting) {
                PermissionMode.ALWAYS_ON -> true
                PermissionMode.ALWAYS_OFF -> false
                else -> setting.initializedValue
            }
        }
    }
}
