/*
 * Tracks which bonded Bluetooth devices have been probed and reports already known ones to a
 * listener. Status lives in probeCache, keyed by address and guarded by lock. It is also persisted
 * as preference strings that the init block reloads at construction. probeDevices reports
 * completed entries at once, marks unseen devices as in progress and hands them to SyvoTraLoop on
 * a background coroutine.
 */
package syvotra

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.SharedPreferences
import app.ble.discovery.DiscoveredDeviceInfo
import app.ble.discovery.DiscoveryListener
import app.click.SwitchLambda
import app.filter.DispatchLambda
import org.slf4j.LoggerFactory
import org.slf4j.Logger
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.device.discovery.DiscoveredDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class ProbeManager(private val context: Context) {

    /**
     * Resolved on first use from SwitchLambda(this, 2); a null value turns off both loading and
     * saving.
     */
    private val prefs: Lazy<SharedPreferences?> = lazy { SwitchLambda(this, 2)() as SharedPreferences? }

    /** The app's private preferences file of this name. */
    fun prefsProvider(name: String): SharedPreferences? = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    private val cacheStore: DispatchLambda = DispatchLambda(context, 2)

    internal val timeSource: () -> Long = CurrentTimeSource.TIME_SOURCE

    /**
     * Absent means never probed and incomplete means a probe is under way. Later calls report
     * complete entries that hold a device and skip complete entries that hold none.
     */
    internal val probeCache = HashMap<String, ProbeState>()

    internal var resultCallback: DiscoveryListener? = null

    internal val lock = Any()

    private val deviceParser: (String) -> DiscoveredDevice? = DiscoveredDeviceParser.PARSER

    /**
     * Must run after the properties above, since it uses timeSource, probeCache, lock and
     * deviceParser; scope is set only in the later init block. Each stored value is empty, a
     * decimal millisecond time, or device JSON.
     */
    init {
        val prefs = prefs.value
        @Suppress("UNCHECKED_CAST")
        val all: Map<String, String?>? = prefs?.all as Map<String, String?>?
        if (all != null) {
            for ((mac, json) in all) {
                val value = json?.toLongOrNull()
                // Groups as (non-null and empty) or numeric: "12345" yields a complete entry
                // without a device, timed 12345.
                if (json != null && json.isEmpty() || value != null) {
                    LOG.debug("Loading completed non Garmin probe from cache for $mac")
                    probeCache[mac] = ProbeState(isComplete = true, device = null, discoveryTimeMillis = value ?: timeSource.invoke())
                    // An empty entry is rewritten with the current time, so the next load reads a
                    // number.
                    if (json!!.isEmpty()) {
                        saveToCache(mac, null)
                    }
                } else {
                    LOG.debug("Loading successful Garmin probe from cache for $mac")
                    // A null or unparsable value leaves the address uncached, so its device is
                    // probed again.
                    try {
                        deviceParser(json!!)?.also{ device -> probeCache[mac] = ProbeState(isComplete = true, device = device, discoveryTimeMillis = discoveryTimeOf(device) ) }
                    } catch (t : Exception){}
                }
            }
        }
    }

    /**
     * Stores a DiscoveredDevice as its JSON or, for null, the current time in milliseconds; other
     * DiscoveredDeviceInfo types are not saved. apply() writes the file in the background.
     */
    fun saveToCache(address: String, device: DiscoveredDeviceInfo?) {
        if (device != null && device !is DiscoveredDevice) {
            return
        }
        prefs.value?.also { pref  ->
            synchronized(lock) {
                val toSave = with(pref.edit()) {
                    val discoveredDevice = device?.let { it as DiscoveredDevice }
                    val value = if (discoveredDevice != null) discoveredDevice.toJson() else timeSource.invoke().toString()
                    LOG.debug("Saving $address")
                    putString(address, value)
                }
                toSave.apply()
            }
        }
    }

    internal fun discoveryTimeOf(device : DiscoveredDeviceInfo) : Long {
        return (device as? DiscoveredDevice)?.discoveryTime ?: timeSource.invoke()
    }

    /**
     * Returns without changing the listener when Bluetooth is off or no bonded device qualifies.
     * Example: with bonded A complete with a device, B complete without one and C unseen, the
     * listener gets A, B is skipped and C is probed.
     */
    fun probeDevices(excludedMacAddresses: Collection<String>, probeFunc: SyvoTra, discoveryListener: DiscoveryListener?) {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter == null || !adapter.isEnabled) {
            LOG.debug("BT not available, skipping probe")
            return
        }
        val bondedDevices: Set<BluetoothDevice>? = adapter.bondedDevices
        val deviceList = bondedDevices?.filterTo(ArrayList()) {
            it.type != 1 && !excludedMacAddresses.contains(it.address)
        }
        if (deviceList == null || deviceList.isEmpty()) {
            LOG.debug("No devices, skipping probe")
            return
        }
        val discoveredDevices = ArrayList<DiscoveredDevice>()
        val availableDevices = ArrayList<Pair<DeviceVendor, BluetoothDevice>>()
        synchronized(lock) {
            deviceList.toList().forEach { device ->
                val probeState = probeCache[device.address]
                if (probeState != null) {
                    if (probeState.isComplete) {
                        val probedDevice = probeState.device
                        if(probedDevice != null) {
                            discoveredDevices.add(DiscoveredDevice(probedDevice, device))
                            LOG.debug("Previous probe already complete for ${device.address}")
                        } else {
                            LOG.debug("Ignoring non-Garmin device ${device.address}")
                        }
                    } else {
                        LOG.debug("Probe in progress for ${device.address}")
                    }
                } else {
                    // No prev probe state. Start fresh
                    availableDevices.add(Pair(probeState?.let { probeState -> if(probeState.isComplete) { probeState.device?.let { device -> DeviceVendor.GARMIN } ?: DeviceVendor.NON_GARMIN} else DeviceVendor.UNKNOWN } ?: DeviceVendor.UNKNOWN, device))
                    // Marking the entry incomplete under the lock makes an overlapping call skip
                    // this device rather than probe it twice.
                    probeCache[device.address] = ProbeState(isComplete = false, device = null, discoveryTimeMillis = timeSource.invoke())
                    LOG.debug("No previous probe. Starting new for ${device.address}")
                }
            }
            // Install callback
            resultCallback = discoveryListener
        }
        // Now callback with all results
        discoveredDevices.forEach {
            discoveryListener?.onDeviceFound(it)
        }
        // Start remaining devices
        scope.launch {
            SyvoTraLoop.run(availableDevices, probeFunc, this@ProbeManager)
        }
    }

    private val scope: CoroutineScope

    companion object {
        internal val LOG: Logger = LoggerFactory.getLogger("DISC#DiscoveryProbeManager")

        @JvmStatic
        var instance : ProbeManager? = null

    }

    init {
        // SupervisorJob keeps one failed probe coroutine from cancelling the rest.
        scope = AncsProtoHelper.createCoroutineScope("DiscoveryProbeManager", Dispatchers.IO + SupervisorJob())
    }
}
