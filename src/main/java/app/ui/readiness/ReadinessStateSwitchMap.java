/*
 * Maps DiveReadinessState ordinals to case numbers, Good 1, Moderate 2, Low 3 and Poor 4, so code
 * can switch on the enum by index; any other constant stays 0.
 */
package app.ui.readiness;

import com.garmin.android.apps.dive.ui.common.states.DiveReadinessState;

public abstract class ReadinessStateSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$common$states$DiveReadinessState;

    static {
        int[] is = new int[DiveReadinessState.values().length];
        // Each guard catches NoSuchFieldError so a constant absent at run time leaves its slot 0
        // instead of failing class initialization.
        try {
            is[DiveReadinessState.Good.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DiveReadinessState.Moderate.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[DiveReadinessState.Low.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[DiveReadinessState.Poor.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$common$states$DiveReadinessState = is;
    }
}
