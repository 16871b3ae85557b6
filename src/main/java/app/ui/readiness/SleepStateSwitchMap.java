/*
 * Maps SleepState ordinals to case numbers, Excellent 1, Good 2, Fair 3, Poor 4 and Unknown 5, so
 * code can switch on the enum by index; any other constant stays 0.
 */
package app.ui.readiness;

import com.garmin.android.apps.dive.ui.common.states.SleepState;

public abstract class SleepStateSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$common$states$SleepState;

    static {
        int[] is = new int[SleepState.values().length];
        // Each guard catches NoSuchFieldError so a constant absent at run time leaves its slot 0
        // rather than failing class initialization.
        try {
            is[SleepState.Excellent.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SleepState.Good.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SleepState.Fair.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[SleepState.Poor.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[SleepState.Unknown.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$common$states$SleepState = is;
    }
}
