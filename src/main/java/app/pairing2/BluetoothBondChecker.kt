package app.pairing2

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.os.Build
import androidx.core.util.Consumer
import com.garmin.device.pairing.devices.BleScannedDevice
import com.garmin.device.pairing.initializer.PairingInitializer
import java.util.Locale

/**
 * The callback gets false for listed product numbers on API 31+, for unbonded devices, below the
 * minimum system bonding version and on Vivo. Otherwise stored auth info or the server blacklist
 * decides.
 */
object BluetoothBondChecker {
    
    // product numbers for which authentication is forced on Android 12+
    private val UNLIMITED_FORCED_AUTH_DEVICE_TYPES = listOf(
        "3851", "4017", "4125", "1693"
    )

    
    /**
     * Determines if bonding with device requires mutual device authentication
     */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun checkAuthRequired(scannedDevice: BleScannedDevice, callback: Consumer<Boolean>) {
        // Locale.ROOT keeps the uppercase result independent of the default locale, so the "VIVO"
        // comparison works for any casing of the name.
        val manufacturer = Build.MANUFACTURER?.uppercase(Locale.ROOT)
        when {
            
            // This check comes first, so these products get false on API 31+ even when auth info
            // is already stored.
            scannedDevice.productNumber in UNLIMITED_FORCED_AUTH_DEVICE_TYPES && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                // Authentication forced on Android 12+
                callback.accept(false)
            }
            else -> {
                // Stored auth info takes priority over the system bond state and the server
                // blacklist.
                PairingInitializer.getAdapter().getAuthInfo(scannedDevice.macAddress)?.let { info ->
                    // already paired
                    callback.accept(!info.isGarminAuthenticated())
                } ?: run {
                    // there is no authentication keys, need to perform pairing
                    var bonded = scannedDevice.isGDIAuthenticationEnabled
                    if (!bonded) {
                        // check whether the device is already bonded
                        val deviceMacAddress = scannedDevice.macAddress
                        // An empty MAC skips the bonded-device search, so bonded stays false
                        // unless GDI authentication is enabled.
                        if (deviceMacAddress.isNotEmpty()) {
                            // A null or empty set of bonded devices leaves bonded false.
                            BluetoothAdapter.getDefaultAdapter().bondedDevices?.let { bondedDevices ->
                                if (bondedDevices != null && bondedDevices.size > 0) {
                                    for (bondedDevice in bondedDevices) {
                                        // The address is compared ignoring case, so hex letters in
                                        // either case match.
                                        if (bondedDevice != null && bondedDevice.address.equals(deviceMacAddress, true)) {
                                            bonded = true
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                    when {
                        !bonded -> callback.accept(false) // no GDI authentication and not bonded
                        // Checked only after the bond check, so an unbonded device always gets
                        // false whatever the SDK level.
                        Build.VERSION.SDK_INT < PairingInitializer.getDataCallback().minimumSystemBondingVersion -> {
                            // system bonding not used below the minimum version
                            callback.accept(false)
                        }
                        manufacturer == "VIVO" -> {
                            // no system bonding on Vivo devices
                            callback.accept(false)
                        }
                        else -> {
                            // ask server
                            PairingInitializer.getServerDelegate().checkSystemBondingBlacklist(
                                BondingBlacklistCallback(callback)
                            )
                        }
                    }
                } // else no stored keys
            } // else not "AUTH_FORCED" device
        } // end of when
    }

}
