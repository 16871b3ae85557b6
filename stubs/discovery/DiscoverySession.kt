// A stand-in for the BLE device-discovery library (not in the tree and not served): there is no Bluetooth here, so a scan finds no devices and reports its end.
package discovery

import app.ble.discovery.DiscoveryListener
import app.filter.DeviceFilter
import com.garmin.device.discovery.DiscoveredDevice

/**
 * One scan with filter, ending after timeoutSeconds or on stop(). Without Bluetooth no device is
 * ever found, so the session reports its end to the listener as soon as it starts.
 */
class DiscoverySession(
    val scanner: Any?,
    val listener: DiscoveryListener,
    val options: Any?,
    val filter: DeviceFilter,
    val timeoutSeconds: Int,
    val bondedDevices: Any?,
) {
    private val found = ArrayList<DiscoveredDevice>()
    private val matched = ArrayList<DiscoveredDevice>()

    @Volatile
    var isStopped: Boolean = false
        private set

    init {
        DeviceDiscovery.logger.debug("Session started, timeout {} s", timeoutSeconds)
        isStopped = true
        listener.onScanFinished()
    }

    fun devices(matchedOnly: Boolean): List<DiscoveredDevice> =
        synchronized(found) { if (matchedOnly) ArrayList(matched) else ArrayList(found) }

    fun stop() {
        isStopped = true
    }
}
