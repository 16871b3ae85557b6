/*
 * A lookup table from a list adapter view type's ordinal to a switch case number. LargeCard maps
 * to 1 and every other type stays 0, so switches over the view type can use those numbers.
 */
package app.dive.callbacks;

import com.garmin.android.apps.dive.ui.divelogs.FenveTixListAdapter;

public abstract class ViewTypeSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$divelogs$FenveTixListAdapter$ViewType;

    static {
        int[] switchMap = new int[FenveTixListAdapter.ViewType.values().length];
        try {
            switchMap[FenveTixListAdapter.ViewType.LargeCard.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime; leave its slot unmapped
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$divelogs$FenveTixListAdapter$ViewType = switchMap;
    }
}
