/*
 * Checks a discovered device against an allowed collection: kind 0 tests its product number, any
 * other kind its unit id, and a null unit id gives false.
 */
package app.filter

import app.ble.discovery.DiscoveredDeviceInfo
import kotlin.jvm.internal.Lambda

class DeviceFilterLambda(
    private val allowed: Collection<Any?>,
    private val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(device: Any?): Any? = when (kind) {
        0 -> allowed.contains((device as DiscoveredDeviceInfo).productNumber)
        else -> (device as DiscoveredDeviceInfo).unitId?.let { allowed.contains(it) } ?: false
    }
}
