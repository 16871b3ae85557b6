/*
 * Lists outcomes of resolving discovery prerequisites, each carrying the DiscoveryFailure it
 * reports: Bluetooth outcomes report the BT failure, location outcomes the location failure.
 */
package com.garmin.device.discovery.prereq

import com.garmin.device.discovery.DiscoveryFailure

internal enum class ResolveStatus(val failure: DiscoveryFailure?) {
    /**
     * RESOLVED is the only entry with a null failure, so a null failure means prerequisites are
     * met.
     */
    RESOLVED(null),
    BLUETOOTH_RESOLVE_IN_PROGRESS(DiscoveryFailure.DISCOVERY_PRE_REQS_NOT_MET_BT),
    LOCATION_RESOLVE_IN_PROGRESS(DiscoveryFailure.DISCOVERY_PRE_REQS_NOT_MET_LOCATION),
    USER_REJECTED_BLUETOOTH_ENABLE(DiscoveryFailure.DISCOVERY_PRE_REQS_NOT_MET_BT),
    USER_REJECTED_LOCATION_ENABLE(DiscoveryFailure.DISCOVERY_PRE_REQS_NOT_MET_LOCATION),
    USER_REJECTED_LOCATION_PERMISSION(DiscoveryFailure.DISCOVERY_PRE_REQS_NOT_MET_LOCATION),
    USER_DID_NOT_ENABLE_LOCATION_PERMISSION(DiscoveryFailure.DISCOVERY_PRE_REQS_NOT_MET_LOCATION);

    companion object {
    }
}
