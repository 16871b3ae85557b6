package app.settingssync

import app.rensalia.proto.DeviceInfo2
import app.weather.WeatherHelper
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.initializer.PairingInitializer
import kotlin.jvm.internal.FunctionReferenceImpl
import pairing.PermissionsConfigUtil
import pairing.SettingsHelper

/**
 * Function reference that forwards to one of several targets, chosen by [caseIndex]. The cases 0 to 24
 * stand in FunctionReferenceAdapterUnusedRoles: no file creates them, but for case 20, which only
 * the abstract AnalyticsBase creates (it has no subclass and its mapper is never invoked).
 */
class FunctionReferenceAdapter(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val caseIndex: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // caseIndex selects both the receiver type and the argument type; a mismatched pairing
        // fails with ClassCastException at the cast.
        return when (caseIndex) {
            else -> {
                // Reached for every caseIndex (DiveDeviceDelegate creates case 25).
                val device = p1 as DeviceInfo2
                // Stays true unless a permission check returns a non-null answer.
                var enabled = true
                try {
                    val initialized = PairingInitializer.isInitialized()
                    // With pairing initialized the database delegate answers, otherwise the
                    // handshake options for this product number are consulted; both ask about
                    // permission 3.
                    val permitted: Boolean? = if (initialized) {
                        PairingInitializer.getDatabaseDelegate().hasPermission(DeviceInfoDTO(device, null), 3)
                    } else {
                        SettingsHelper.getFeatureEnabled(3,
                                PairingInitializer.getDataCallback()
                                        .getHandshakeOptions(device.productNumber.toString(), PermissionsConfigUtil.isBle(device)))
                    }
                    WeatherHelper.logger.trace("shouldShowAlertsDefault: productNbr[${device.productNumber}], enabled[$permitted], pairingInit[$initialized]")
                    if (permitted != null) {
                        enabled = permitted
                    }
                } catch (e: LinkageError) {
                    // Keep the default when the pairing library cannot be linked
                } catch (e: Throwable) {
                    WeatherHelper.logger.warn("shouldShowAlertsDefault: productNbr[${device.productNumber}] failed", e)
                }
                // A LinkageError returns the default silently; any other failure is logged and
                // also returns the default.
                enabled
            }
        }
    }
}
