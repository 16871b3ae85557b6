/*
 * Maps each OfflineDiveState ordinal to a small case number for switch statements: ManualCreation
 * to 1, SyncedActivity to 2, CachedEdit to 3. Any other constant keeps 0. A constant missing at
 * run time is skipped by its NoSuchFieldError catch, and the rest are still filled.
 */
package app.dive.sync;

import app.dive.sync.OfflineFenveTixManager.OfflineDiveState;

public abstract class OfflineDiveStateMappings {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$util$offline$OfflineFenveTixManager$OfflineDiveState;

    static {
        int[] mapping = new int[OfflineFenveTixManager.OfflineDiveState.values().length];
        try {
            mapping[OfflineFenveTixManager.OfflineDiveState.ManualCreation.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OfflineFenveTixManager.OfflineDiveState.SyncedActivity.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OfflineFenveTixManager.OfflineDiveState.CachedEdit.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$garmin$android$apps$dive$util$offline$OfflineFenveTixManager$OfflineDiveState = mapping;
    }
}
