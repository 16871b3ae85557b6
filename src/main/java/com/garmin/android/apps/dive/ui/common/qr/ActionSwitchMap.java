/*
 * Fills a static lookup table once, at class load, for the switch in ActionCollector.
 */
package com.garmin.android.apps.dive.ui.common.qr;

/** Maps each action ordinal to its branch in {@link ActionCollector}; 0 means unmapped. */
public abstract class ActionSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$common$qr$BaseQrScanCameraFragment$Action;

    static {
        // Sizing the array from values().length gives every action a slot, so indexing by any
        // ordinal stays in range.
        int[] ordinals = new int[BaseQrScanCameraFragment.Action.values().length];
        // Each entry sits in its own try, so a NoSuchFieldError for one constant leaves that slot
        // at 0 and still fills the others.
        try {
            ordinals[BaseQrScanCameraFragment.Action.CheckPermissionsAndStartScan.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[BaseQrScanCameraFragment.Action.StartScanIfAllowed.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[BaseQrScanCameraFragment.Action.Stop.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$common$qr$BaseQrScanCameraFragment$Action = ordinals;
    }
}
