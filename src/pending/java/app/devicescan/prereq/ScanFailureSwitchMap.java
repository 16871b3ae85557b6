package app.devicescan.prereq;

import app.ble.discovery.DiscoveryStatus;

/** Maps {@link DiscoveryStatus} ordinals to switch case indices. */
public abstract class ScanFailureSwitchMap {
    public static final int[] $SwitchMap$app$ble$discovery$DiscoveryStatus;

    static {
        // Only indices 5 and 6 are set, to cases 1 and 2. Every other DiscoveryStatus keeps 0 and
        // reaches the default branch.
        int[] ordinals = new int[DiscoveryStatus.values().length];
        DiscoveryStatus failedStatus = DiscoveryStatus.SCAN_FAILED_UNKNOWN_OS_CODE;
        ordinals[5] = 1;
        DiscoveryStatus otherFailedStatus = DiscoveryStatus.SCAN_FAILED_UNKNOWN_OS_CODE;
        ordinals[6] = 2;
        $SwitchMap$app$ble$discovery$DiscoveryStatus = ordinals;
    }
}
