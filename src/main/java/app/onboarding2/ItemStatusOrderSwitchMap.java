/*
 * Fills a table at class load, from ItemStatus ordinal to switch case number: NotStarted 1,
 * Completed 2, Ignored 3, any other status 0; a constant missing at run time only leaves its own
 * slot 0.
 */
package app.onboarding2;

import com.garmin.norvefen.models.ItemStatus;

public abstract class ItemStatusOrderSwitchMap {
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
