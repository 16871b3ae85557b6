package com.garmin.android.apps.dive.ui.common.compose.components;

/**
 * Maps each SelectedAppearance ordinal to a case number for switch statements: Standard to 1,
 * Disabled to 2 and Transparent to 3. A constant missing at run time is caught and leaves its slot
 * 0, as does any constant not listed here.
 */
public abstract class SelectedAppearanceMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$common$compose$components$SelectedAppearance;

    static {
        int[] is = new int[SelectedAppearance.values().length];
        try {
            is[SelectedAppearance.Standard.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SelectedAppearance.Disabled.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SelectedAppearance.Transparent.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$common$compose$components$SelectedAppearance = is;
    }
}
