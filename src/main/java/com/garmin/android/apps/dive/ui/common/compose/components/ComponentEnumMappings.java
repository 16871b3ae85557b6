package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.ui.state.ToggleableState;

/**
 * Ordinal-to-case lookup tables for switches on ToggleableState and SelectedAppearance. Any
 * ordinal not listed keeps the value 0.
 */
public abstract class ComponentEnumMappings {
    public static final int[] $SwitchMap$androidx$compose$ui$state$ToggleableState;
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$common$compose$components$SelectedAppearance;

    static {
        int[] iArr = new int[ToggleableState.values().length];
        // NoSuchFieldError is swallowed so a constant missing at run time leaves its slot at 0
        // instead of failing class initialisation.
        try {
            iArr[ToggleableState.On.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ToggleableState.Off.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ToggleableState.Indeterminate.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$androidx$compose$ui$state$ToggleableState = iArr;
        int[] iArr2 = new int[SelectedAppearance.values().length];
        try {
            iArr2[SelectedAppearance.Standard.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr2[SelectedAppearance.Disabled.ordinal()] = 2;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr2[SelectedAppearance.Transparent.ordinal()] = 3;
        } catch (NoSuchFieldError unused6) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$common$compose$components$SelectedAppearance = iArr2;
    }
}
