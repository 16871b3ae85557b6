/*
 * Decides whether the app holds the Android permissions a Bluetooth operation needs, plus the
 * device location setting where location is involved. A static table maps each API level to a pair
 * of permission lists. The first list is checked when the bond state is BOND_NONE, and the second
 * for every other bond state. hasPermissions picks the row for the running API level,
 * checkPermissions walks that list and stops at the first missing grant, and isLocationEnabled
 * adds the location-mode check for location entries. Warnings go through the optional logger with
 * the mutable tag as prefix, so tag should be set before checking.
 */
package bluetooth

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.provider.Settings.Secure.LOCATION_MODE
import android.provider.Settings.Secure.LOCATION_MODE_OFF
import android.provider.Settings.SettingNotFoundException
import androidx.core.content.ContextCompat
import bonding.BluetoothBondState
import org.slf4j.Logger
/**
 * Bluetooth/location permission and state checks by API level.
 */
internal class PermissionChecker(
    private val context: Context,

    @Suppress("UNUSED_PARAMETER")
    device: BluetoothDevice?,
    private val logger: Logger?,
) {

    /**
     * Used for logging
     */
    var tag: String? = null

    companion object {
        /**
         * Sentinel entry, not a real Android permission: checkPermissions accepts either coarse or
         * fine location for it, then also requires location mode to be on.
         */
        private const val LOCATION_COARSE_OR_FINE = "LOCATION_COARSE_OR_FINE"

        /**
         * Keyed by API level. Pair.first lists permissions for BOND_NONE and Pair.second for other
         * bond states. Any level missing from the map, above or below the listed range, uses the
         * row with the highest key.
         */
        private val permissionsByApi: Map<Int, Pair<Array<String>, Array<String>>>

        init {
            // From API 29 the second list requires fine location specifically. From API 31 the
            // BLUETOOTH and BLUETOOTH_ADMIN entries give way to BLUETOOTH_CONNECT and
            // BLUETOOTH_SCAN, with no location entry.
            permissionsByApi = mapOf(
                Build.VERSION_CODES.LOLLIPOP to Pair(
                    // API 21
                    arrayOf(
                        Manifest.permission.BLUETOOTH,
                    ),
                    arrayOf(
                        Manifest.permission.BLUETOOTH_ADMIN,
                    ),
                ),
                Build.VERSION_CODES.LOLLIPOP_MR1 to Pair(
                    // API 22
                    arrayOf(
                        Manifest.permission.BLUETOOTH,
                    ),
                    arrayOf(
                        Manifest.permission.BLUETOOTH_ADMIN,
                    ),
                ),
                Build.VERSION_CODES.M to Pair(
                    // API 23
                    arrayOf(
                        Manifest.permission.BLUETOOTH,
                    ),
                    arrayOf(
                        Manifest.permission.BLUETOOTH_ADMIN,
                        LOCATION_COARSE_OR_FINE,
                    ),
                ),
                Build.VERSION_CODES.N to Pair(
                    // API 24
                    arrayOf(
                        Manifest.permission.BLUETOOTH,
                    ),
                    arrayOf(
                        Manifest.permission.BLUETOOTH_ADMIN,
                        LOCATION_COARSE_OR_FINE,
                    ),
                ),
                Build.VERSION_CODES.N_MR1 to Pair(
                    // API 25
                    arrayOf(
                        Manifest.permission.BLUETOOTH,
                    ),
                    arrayOf(
                        Manifest.permission.BLUETOOTH_ADMIN,
                        LOCATION_COARSE_OR_FINE,
                    ),
                ),
                Build.VERSION_CODES.O to Pair(
                    // API 26
                    arrayOf(
                        Manifest.permission.BLUETOOTH,
                    ),
                    arrayOf(
                        Manifest.permission.BLUETOOTH_ADMIN,
                        LOCATION_COARSE_OR_FINE,
                    ),
                ),
                Build.VERSION_CODES.O_MR1 to Pair(
                    // API 27
                    arrayOf(
                        Manifest.permission.BLUETOOTH,
                    ),
                    arrayOf(
                        Manifest.permission.BLUETOOTH_ADMIN,
                        LOCATION_COARSE_OR_FINE,
                    ),
                ),
                Build.VERSION_CODES.P to Pair(
                    // API 28
                    arrayOf(
                        Manifest.permission.BLUETOOTH,
                    ),
                    arrayOf(
                        Manifest.permission.BLUETOOTH_ADMIN,
                        LOCATION_COARSE_OR_FINE,
                    ),
                ),
                Build.VERSION_CODES.Q to Pair(
                    // API 29
                    arrayOf(
                        Manifest.permission.BLUETOOTH,
                    ),
                    arrayOf(
                        Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    ),
                ),
                Build.VERSION_CODES.R to Pair(
                    // API 30
                    arrayOf(
                        Manifest.permission.BLUETOOTH,
                    ),
                    arrayOf(
                        Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    ),
                ),
                Build.VERSION_CODES.S to Pair(
                    // API 31
                    arrayOf(
                        Manifest.permission.BLUETOOTH_CONNECT,
                    ),
                    arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                    ),
                ),
            )
        }
    }

    /**
     * Check that for the current API, with the given [bondState], permissions are correctly granted.
     *
     * Delegates to [checkPermissions] with the configured permissions for [Build.VERSION.SDK_INT],
     * falling back to the highest configured API level.
     */
    fun hasPermissions(bondState: BluetoothBondState): Boolean = when (bondState) {

        // The fallback takes maxBy over the keys, which is API 31 here. On API 34, or on API 19,
        // BOND_NONE therefore checks only BLUETOOTH_CONNECT, and other states check only
        // BLUETOOTH_SCAN. maxBy would throw if the map were empty.
        BluetoothBondState.BOND_NONE -> (permissionsByApi[Build.VERSION.SDK_INT]
            ?: permissionsByApi.maxBy { it.key }.value)
            .let { checkPermissions(BluetoothBondState.BOND_NONE, it.first) }

        else -> (permissionsByApi[Build.VERSION.SDK_INT]
            ?: permissionsByApi.maxBy { it.key }.value)
            .let { checkPermissions(bondState, it.second) }
    }

    /**
     * Checks the required [permissions] are granted; [bondState] is used in the log messages.
     *
     * [LOCATION_COARSE_OR_FINE] is satisfied by either location permission.
     */
    private fun checkPermissions(bondState: BluetoothBondState, permissions: Array<String>): Boolean {
        // An empty array yields true. Otherwise the loop returns false at the first unsatisfied
        // entry, so later entries are neither checked nor logged.
        for (perm in permissions) {

            val permissionGranted = when (perm) {
                LOCATION_COARSE_OR_FINE -> {
                    // Either grant satisfies the sentinel; the warning names both permissions only
                    // when neither is held.
                    val granted =
                        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    if (!granted) {
                        logWarning("not granted, at least one of [${Manifest.permission.ACCESS_COARSE_LOCATION}], [${Manifest.permission.ACCESS_FINE_LOCATION}]")
                        false
                    } else {
                        // Location mode must also be on
                        isLocationEnabled()
                    }
                }

                // Fine location is required on its own here. When it is granted, the whole
                // function returns the location-mode result at once, so entries after it would not
                // be checked. In the configured arrays it is the last entry.
                Manifest.permission.ACCESS_FINE_LOCATION -> {
                    val locPermGranted = ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    ) == PackageManager.PERMISSION_GRANTED

                    if (!locPermGranted) {
                        logWarning("not granted [$perm] to perform $bondState")
                        false
                    } else {
                        return isLocationEnabled()
                    }
                }

                else -> {
                    // Every other entry is passed straight to checkSelfPermission, and a denial is
                    // logged together with the bond state being attempted.
                    val granted = ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED
                    if (!granted) {
                        logWarning("not granted [$perm] to perform $bondState")
                    }
                    granted
                }
            }

            if (!permissionGranted) {
                return false
            }
        }
        return true
    }

    /**
     * Warn always if device-location is disabled
     *
     * @return Boolean If location mode is on
     */
    private fun isLocationEnabled(): Boolean {

        // Any mode other than LOCATION_MODE_OFF counts as enabled. A failed lookup goes to the
        // logger's error method, or to printStackTrace when there is no logger.
        val mode = try {
            Settings.Secure.getInt(context.contentResolver, LOCATION_MODE)
        } catch (e: SettingNotFoundException) {

            logger?.error("isLocationModeOn", e) ?: e.printStackTrace()
            LOCATION_MODE_OFF
        }

        // A missing setting counts as off
        val isEnabled = mode != LOCATION_MODE_OFF
        if (!isEnabled) logWarning("location not enabled")
        return isEnabled
    }

    /**
     * Common logging for permission checks
     */
    private fun logWarning(message: String) {
        // With no logger nothing is written. A null tag appears as the text null in the prefix,
        // for example "null: Android API 30, location not enabled".
        logger?.warn("$tag: Android API ${Build.VERSION.SDK_INT}, $message")
    }
}
