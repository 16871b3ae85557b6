/*
 * The four prerequisites a device scan can lack, two for Bluetooth and two for location. Each
 * constant is tagged with the `DiscoveryFailure` a caller reports for it.
 */
package app.devicescan.prereq;

import com.garmin.device.discovery.DiscoveryFailure;

public enum PrereqState {
    BLUETOOTH_NO_PERMISSION(DiscoveryFailure.DISCOVERY_PRE_REQS_NOT_MET_BT),
    BLUETOOTH_NOT_ENABLED(DiscoveryFailure.DISCOVERY_PRE_REQS_NOT_MET_BT),
    LOCATION_NO_PERMISSION(DiscoveryFailure.DISCOVERY_PRE_REQS_NOT_MET_LOCATION),
    LOCATION_NOT_ENABLED(DiscoveryFailure.DISCOVERY_PRE_REQS_NOT_MET_LOCATION);
    public final DiscoveryFailure reason;

    PrereqState(DiscoveryFailure discoveryStatus) {
        this.reason = discoveryStatus;
    }
}
