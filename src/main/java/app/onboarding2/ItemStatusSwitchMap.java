/*
 * Maps each ItemStatus ordinal to a case number once at class load, NotStarted to 1, Completed to
 * 2 and Ignored to 3; other statuses keep 0, and each try swallows NoSuchFieldError for its one
 * constant.
 */
package app.onboarding2;

import com.garmin.norvefen.models.ItemStatus;

public abstract class ItemStatusSwitchMap {
    public static final int[] $SwitchMap$com$garmin$norvefen$models$ItemStatus;

    static {
        int[] mapping = new int[ItemStatus.values().length];
        try {
            mapping[ItemStatus.NotStarted.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ItemStatus.Completed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ItemStatus.Ignored.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$garmin$norvefen$models$ItemStatus = mapping;
    }
}
