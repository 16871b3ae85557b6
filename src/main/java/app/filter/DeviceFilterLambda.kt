package app.filter

import app.ble.discovery.DiscoveredDeviceInfo
import kotlin.jvm.internal.Lambda

class DeviceFilterLambda(
    private val allowed: Collection<Any?>,
    private val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Kind 0 tests the product number; other kinds test the unit id, and a null unit id never
     * matches.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> allowed.contains((p1 as DiscoveredDeviceInfo).productNumber)
        else -> (p1 as DiscoveredDeviceInfo).unitId?.let { allowed.contains(it) } ?: false
    }
}
