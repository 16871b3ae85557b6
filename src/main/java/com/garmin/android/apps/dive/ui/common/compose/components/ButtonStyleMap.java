/*
 * Builds a lookup table from ButtonStyle ordinals to case numbers, Large to 1 and Utility to 2,
 * for switch statements to branch on. Any constant without an entry, or missing at run time, keeps
 * slot value 0.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

public abstract class ButtonStyleMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$common$compose$components$ButtonStyle;

    static {
        int[] is = new int[ButtonStyle.values().length];
        try {
            is[ButtonStyle.Large.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ButtonStyle.Utility.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$common$compose$components$ButtonStyle = is;
    }
}
