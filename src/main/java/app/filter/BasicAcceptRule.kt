/*
 * Turns a boolean device predicate into a discovery filter rule that carries a minimum elapsed
 * time and an optional identifier.
 */
package app.filter

import app.ble.discovery.DiscoveredDeviceInfo
import com.garmin.device.discovery.filter.rules.FilterMatch

internal data class BasicAcceptRule(
    val shouldAccept: (DiscoveredDeviceInfo) -> Boolean,
    override val minSecondsElapsed: Long,
    override val ruleIdentifier: String?,
) : DeviceEntry {

    /**
     * Kind 0 maps true to ACCEPT and false to NOT_MATCH, so this rule never yields REJECT.
     */
    @Suppress("UNCHECKED_CAST")
    override val acceptAction: (DiscoveredDeviceInfo) -> FilterMatch =
        DispatchLambda(this, 0) as (DiscoveredDeviceInfo) -> FilterMatch
}
