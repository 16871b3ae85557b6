// A stand-in for the BLE device-discovery library (not in the tree and not served): there is no Bluetooth here, so a scan finds no devices and reports its end.
package discovery

import com.garmin.device.discovery.DiscoveredDevice
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Holds the running discovery session. scannerFactory builds a scanner for a filter and
 * bondedDevicesProvider, when given, lists the bonded devices handed to a new session.
 */
class DeviceDiscovery(
    val scannerFactory: (Any) -> Any?,
    val bondedDevicesProvider: (() -> Any?)? = null,
) {
    val lock = Any()
    var session: DiscoverySession? = null

    /**
     * The devices of the current session (only the matched ones when matchedOnly is set), sorted
     * by comparator; empty when no session runs.
     */
    fun getDevices(matchedOnly: Boolean, comparator: Comparator<in DiscoveredDevice>): List<DiscoveredDevice> =
        synchronized(lock) { session?.devices(matchedOnly)?.sortedWith(comparator) ?: emptyList() }

    companion object {
        @JvmField
        val logger: Logger = LoggerFactory.getLogger("DeviceDiscovery")
    }
}
