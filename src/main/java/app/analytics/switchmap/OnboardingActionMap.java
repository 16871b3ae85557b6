/*
 * Maps NorveFenAnalytics.Action ordinals to case numbers: TookAction 1, DayLater 2, WeekLater 3,
 * Rejected 4, and 0 for any constant not listed.
 */
package app.analytics.switchmap;

import com.garmin.android.apps.dive.util.analytics.NorveFenAnalytics;

public abstract class OnboardingActionMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$util$analytics$NorveFenAnalytics$Action;

    static {
        // Sized by values().length so every ordinal indexes safely; a constant missing at run time
        // is skipped by its catch and reads 0.
        int[] map = new int[NorveFenAnalytics.Action.values().length];
        try {
            map[NorveFenAnalytics.Action.TookAction.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[NorveFenAnalytics.Action.DayLater.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[NorveFenAnalytics.Action.WeekLater.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[NorveFenAnalytics.Action.Rejected.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$util$analytics$NorveFenAnalytics$Action = map;
    }
}
