/*
 * Outcomes of an attempt to resolve scan prerequisites. Each outcome carries the
 * `DiscoveryFailure` it maps to, with Bluetooth outcomes tied to the BT failure and location
 * outcomes tied to the location failure.
 */
package app.devicescan.prereq;

import com.garmin.device.discovery.DiscoveryFailure;
import app.settings11.DiveSettingsTransformer;

public enum PrereqResolveState {
    /**
     * `RESOLVED` is the only constant whose reason is null, so any code that reads `reason` must
     * allow for null.
     */
    RESOLVED(null),
    BLUETOOTH_RESOLVE_IN_PROGRESS(DiscoveryFailure.DISCOVERY_PRE_REQS_NOT_MET_BT),
    LOCATION_RESOLVE_IN_PROGRESS(DiscoveryFailure.DISCOVERY_PRE_REQS_NOT_MET_LOCATION),
    USER_REJECTED_BLUETOOTH_ENABLE(DiscoveryFailure.DISCOVERY_PRE_REQS_NOT_MET_BT),
    USER_REJECTED_LOCATION_ENABLE(DiscoveryFailure.DISCOVERY_PRE_REQS_NOT_MET_LOCATION),
    USER_REJECTED_LOCATION_PERMISSION(DiscoveryFailure.DISCOVERY_PRE_REQS_NOT_MET_LOCATION),
    USER_DID_NOT_ENABLE_LOCATION_PERMISSION(DiscoveryFailure.DISCOVERY_PRE_REQS_NOT_MET_LOCATION),
    USER_REJECTED_BLUETOOTH_PERMISSION(DiscoveryFailure.DISCOVERY_PRE_REQS_NOT_MET_BT);
    public final DiscoveryFailure reason;
    /**
     * A single shared instance, created once when the enum class is initialised.
     */
    public static final DiveSettingsTransformer resolveStateFactory = new DiveSettingsTransformer(7);

    PrereqResolveState(DiscoveryFailure discoveryStatus) {
        this.reason = discoveryStatus;
    }
}
