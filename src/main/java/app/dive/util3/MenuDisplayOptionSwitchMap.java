/*
 * Maps each MenuUtils.DisplayOption ordinal to a fixed case number from 1 to 4, so a switch over
 * the option keeps working through this table even if the enum order changes.
 */
package app.dive.util3;

import com.garmin.android.apps.dive.util.MenuUtils;

public abstract class MenuDisplayOptionSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$util$MenuUtils$DisplayOption;

    static {
        // The array starts filled with 0, so any constant other than the four listed maps to 0.
        int[] switchMap = new int[MenuUtils.DisplayOption.values().length];
        // Each lookup is guarded on its own. If a listed constant no longer exists, the
        // NoSuchFieldError is swallowed and only that slot stays 0.
        try {
            switchMap[MenuUtils.DisplayOption.WithText.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MenuUtils.DisplayOption.Required.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MenuUtils.DisplayOption.Fit.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MenuUtils.DisplayOption.Overflow.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$util$MenuUtils$DisplayOption = switchMap;
    }
}
