package app.devicescan.prereq;

import app.ble.discovery.DiscoveryStatus;

public enum PrereqState {
    /**
     * Two states share each discovery status, so reason alone cannot tell a missing permission
     * from a disabled feature.
     */
    BLUETOOTH_NO_PERMISSION(DiscoveryStatus.DISCOVERY_PRE_REQS_NOT_MET_BT),
    BLUETOOTH_NOT_ENABLED(DiscoveryStatus.DISCOVERY_PRE_REQS_NOT_MET_BT),
    LOCATION_NO_PERMISSION(DiscoveryStatus.DISCOVERY_PRE_REQS_NOT_MET_LOCATION),
    LOCATION_NOT_ENABLED(DiscoveryStatus.DISCOVERY_PRE_REQS_NOT_MET_LOCATION);
    public final DiscoveryStatus reason;

    PrereqState(DiscoveryStatus discoveryStatus) {
        this.reason = discoveryStatus;
    }
}
