package app.devicescan.prereq;

import com.garmin.device.discovery.DiscoveryFailure;

/** Maps {@link DiscoveryFailure} ordinals to switch case indices. */
public abstract class ScanFailureSwitchMap {
    public static final int[] $SwitchMap$app$ble$discovery$DiscoveryStatus;

    static {
        // Only indices 5 and 6 are set, to cases 1 and 2. Every other DiscoveryFailure keeps 0 and
        // reaches the default branch.
        int[] ordinals = new int[DiscoveryFailure.values().length];
        DiscoveryFailure failedStatus = DiscoveryFailure.SCAN_FAILED_UNKNOWN_OS_CODE;
        ordinals[5] = 1;
        DiscoveryFailure otherFailedStatus = DiscoveryFailure.SCAN_FAILED_UNKNOWN_OS_CODE;
        ordinals[6] = 2;
        $SwitchMap$app$ble$discovery$DiscoveryStatus = ordinals;
    }
}
