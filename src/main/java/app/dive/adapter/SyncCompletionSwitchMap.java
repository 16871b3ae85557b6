/*
 * Builds a lookup from DeviceSyncHandler.SyncCompletionState ordinals to the case numbers 1 to 3
 * used by a switch over that enum. Any slot left unmapped stays 0, which none of the listed cases
 * uses.
 */
package app.dive.adapter;

import com.garmin.android.apps.dive.ui.devicesetup.syncing.DeviceSyncHandler;

/** Switch case labels for DeviceSyncHandler$SyncCompletionState. */
public abstract class SyncCompletionSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$syncing$DeviceSyncHandler$SyncCompletionState;

    static {
        // The array is sized by values().length, so every ordinal has a slot even if the enum
        // gains constants.
        int[] mapping = new int[DeviceSyncHandler.SyncCompletionState.values().length];
        // Each assignment has its own try block. If a constant is missing at run time, the
        // NoSuchFieldError is caught and only that slot stays 0.
        try {
            mapping[DeviceSyncHandler.SyncCompletionState.NetworkFailure.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeviceSyncHandler.SyncCompletionState.DeviceFailure.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeviceSyncHandler.SyncCompletionState.Success.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$syncing$DeviceSyncHandler$SyncCompletionState = mapping;
    }
}
