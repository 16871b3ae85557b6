package app.filter

import app.ble.discovery.DiscoveredDeviceInfo

internal data class BasicAcceptRule(
    val shouldAccept: (DiscoveredDeviceInfo) -> Boolean,
    override val minSecondsElapsed: Long,
    override val ruleIdentifier: String?,
) : DeviceEntry {

    /**
     * Built from this rule's predicate: true gives ACCEPT, false gives NOT_MATCH.
     */
    @Suppress("UNCHECKED_CAST")
    override val acceptAction: (DiscoveredDeviceInfo) -> ContentType =
        DispatchLambda(this, 0) as (DiscoveredDeviceInfo) -> ContentType
}
