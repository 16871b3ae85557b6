/*
 * Filters BLE discovery results against an ordered list of rules and starts device addition for
 * accepted devices. processFoundDevice drops rejected devices, records the rest by MAC address and
 * keeps any known BTC MAC; on ACCEPT it calls onDeviceMatched, which marks the MAC as matched once
 * and launches AddDeviceCoroutine on the session's scope. checkForNewRules re-evaluates unmatched
 * devices after a rule was added recently, and findDevices returns sorted snapshots. Shared state
 * is read and written under one lock object, and the launch in onDeviceMatched happens after that
 * lock is released.
 */
package app.discovery

import app.ble.discovery.AddDeviceCoroutine
import kotlinx.coroutines.launch
import app.ble.discovery.BleDiscovery
import app.ble.discovery.DeviceQuery
import app.ble.discovery.DiscoveredDeviceInfo
import app.filter.DeviceEntry
import app.filter.FilterDecision
import app.polling.Clock
import kotlinx.coroutines.Dispatchers
import com.garmin.device.discovery.DiscoveredDevice
import deviceutil.MathUtil
import android.os.SystemClock
import org.slf4j.LoggerFactory
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap

class CriteriaFilterer(private val clock: Clock) : DeviceQuery {
    private val lock = Any()
    private val rules: MutableList<DeviceEntry> = mutableListOf()
    private val devicesByMacAddress = ConcurrentHashMap<String, DiscoveredDeviceInfo>()
    /**
     * MACs already passed through onDeviceMatched; a MAC in this set is never matched again.
     */
    private val matchedMacAddresses = HashSet<String>()
    private var session: BleDiscovery? = null
    private var timer: Timer? = null
    /**
     * A value of zero or less means not started, and getUptimeSeconds then reports 0.
     */
    private var startTimeSeconds: Long = 0

    override fun findDevices(
        matchedOnly: Boolean,
        comparator: java.util.Comparator<DiscoveredDeviceInfo>
    ): List<DiscoveredDeviceInfo> {
        synchronized(lock) {
            // The values are copied under the lock, so sorting works on a snapshot; when
            // matchedOnly is false, every recorded device is returned.
            val list: List<DiscoveredDeviceInfo> =
                ArrayList(devicesByMacAddress.values).filter { !matchedOnly || matchedMacAddresses.contains(it.macAddress) }
            return list.sortedWith(comparator)
        }
    }

    fun checkForNewRules(nowSeconds: Long) {
        synchronized(lock) {
            LOG.trace("checkForNewRules $nowSeconds")
            val map = mutableMapOf<String, DiscoveredDeviceInfo>()
            devicesByMacAddress.forEach { (k, v) ->
                if (!matchedMacAddresses.contains(k))
                    map[k] = v
            }
            val devicesToRecheck = ArrayList<DiscoveredDeviceInfo>(map.size)
            map.forEach { (_, v) ->
                devicesToRecheck.add(v)
            }
            // If no device is unmatched, there is nothing to recheck.
            if (devicesToRecheck.isEmpty()) {
                return
            }
            // Unmatched devices are only re-checked when a rule became active within the last five seconds
            for (rule in rules) {
                // With nowSeconds 100, rules added at 96 through 100 qualify, while rules added at
                // 95 or 101 do not.
                if (rule.addedAtSeconds() <= nowSeconds && rule.addedAtSeconds() > nowSeconds - 5) {
                    // The loop returns after the first recent rule, because findMatchingRule
                    // already checks each device against every active rule.
                    val devices = devicesToRecheck.sortedWith(DiscoveredDevice.RSSI_COMPARATOR)
                    devices.forEach { device ->
                        val p = findMatchingRule(device, nowSeconds)
                        if (p.second == FilterDecision.ACCEPT) onDeviceMatched(
                            device, "checkForNewRules", p.first
                        )
                    }
                    return
                }
            }
            LOG.trace("checkForNewRules: No new rules detected, skipping check")
        }
    }

    fun getUptimeSeconds(): Long {
        synchronized(lock) {
            return if (startTimeSeconds <= 0) {
                0
            } else {
                // For example, elapsedRealtime 125000 ms with a start of 100 gives 125 - 100 = 25
                // seconds.
                SystemClock.elapsedRealtime() / 1000 - startTimeSeconds
            }
        }
    }

    val isRunning: Boolean
        get() {
            synchronized(lock) { return session != null }
        }

    /**
     * Rules are scanned in list order and rules added after nowSeconds are skipped; the first
     * decision other than NOT_MATCH wins along with its rule. With no match, the result is (null,
     * NOT_MATCH).
     */
    fun findMatchingRule(
        device: DiscoveredDeviceInfo, nowSeconds: Long
    ): Pair<DeviceEntry?, FilterDecision> {
        synchronized(lock) {
            for (rule in rules) {
                if (rule.addedAtSeconds() <= nowSeconds) {
                    val decision = rule.matcher().invoke(device)
                    if (decision != FilterDecision.NOT_MATCH) return Pair(rule, decision)
                }
            }
            return Pair(null, FilterDecision.NOT_MATCH)
        }
    }

    fun onDeviceMatched(device: DiscoveredDeviceInfo, tag: String, rule: DeviceEntry?) {
        synchronized(lock) {
            LOG.info(tag + ": match " + device.friendlyName + " " + device.macAddress + " by rule [" + rule?.name() + "]")
            // Because add returns true only for a new MAC, the session is taken at most once per
            // device; the launch then runs outside the lock, only if the session has started and
            // Bluetooth is on.
            if (matchedMacAddresses.add(device.macAddress)) {
                session
            } else {
                null
            }
        }?.let { job ->
            if (job.started.get() && job.bluetooth.isEnabled()) {
                // AddDeviceCoroutine runs on the main dispatcher within the session's scope.
                job.scope.launch(context = Dispatchers.Main, block = AddDeviceCoroutine(job, device, null))
            }
        }
    }

    fun processFoundDevice(device: DiscoveredDeviceInfo, nowSeconds: Long) {
        synchronized(lock) {
            // isRunning takes the same lock again, which is allowed because JVM monitors are
            // reentrant.
            if (!isRunning) {
                LOG.trace("processFoundDevice: " + device.friendlyName + " " + device.macAddress + " called before start() or after stop()")
                return
            }
            val p = findMatchingRule(device, nowSeconds)
            val rule: DeviceEntry? = p.first
            val d: FilterDecision = p.second
            // REJECT drops the device without recording it; NOT_MATCH still records it, so
            // checkForNewRules can match it later.
            if (d == FilterDecision.REJECT) {
                val textRule = rule?.name()
                LOG.trace(
                    "processFoundDevice: " + device.friendlyName + " " + device.macAddress + " ignoring based on [" + textRule + "] rule"
                )
                return
            }
            // put replaces any earlier entry, so the latest scan result is the one stored.
            val previous = devicesByMacAddress.put(device.macAddress, device)
            if (previous != null) {
                val btcMac: String? = MathUtil.btcMacAddressOf(previous)
                // If the earlier sighting carried a BTC MAC and the new one does not, the old
                // value is copied onto the new DiscoveredDevice.
                if (btcMac != null && MathUtil.btcMacAddressOf(device) == null && device is DiscoveredDevice) {
                    device.btcMacAddress = MathUtil.btcMacAddressOf(previous)
                }
            }
            // A repeat sighting of an already matched device only refreshes its stored entry.
            if (previous != null && matchedMacAddresses.contains(device.macAddress)) {
                return
            }
            if (previous == null) {
               // 12 is BluetoothDevice.BOND_BONDED; bond state is logged only on a device's first
               // sighting.
               val bonded = try {device.device.bondState == 12} catch (ignored: NullPointerException) { false }
                LOG.debug("processFoundDevice: found " + device.friendlyName + " " + device.unitId + " " + device.macAddress + " bonded:" + bonded + " " + device.modelType)
            }
            // An unmatched repeat sighting that is now accepted is matched here as well.
            if (d == FilterDecision.ACCEPT) {
                onDeviceMatched(device, "processFoundDevice", rule)
            }
        }
    }

    companion object {
        private val LOG = LoggerFactory.getLogger("DISC#CriteriaFilterer")
    }
}
