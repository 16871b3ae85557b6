/*
 * Builds two static lookup tables that turn an enum constant's ordinal into a fixed case number
 * from 1 to 3, so switch statements over ToggleableState and SelectedAppearance can branch on
 * plain ints. Each array is filled once in the static initializer and sized to the enum's
 * values().length at run time, so any ordinal left unassigned keeps 0.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.ui.state.ToggleableState;

public abstract class ComponentEnumMappings {
    /**
     * Indexed by ToggleableState ordinal: On maps to 1, Off to 2 and Indeterminate to 3.
     */
    public static final int[] $SwitchMap$androidx$compose$ui$state$ToggleableState;
    /**
     * Indexed by SelectedAppearance ordinal: Standard maps to 1, Disabled to 2 and Transparent to
     * 3.
     */
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$common$compose$components$SelectedAppearance;

    static {
        int[] toggleableStateMap = new int[ToggleableState.values().length];
        try {
            // Each assignment has its own try, so a constant missing at run time
            // (NoSuchFieldError) leaves only its own slot at 0 and does not stop the later entries
            // or class initialization.
            toggleableStateMap[ToggleableState.On.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            toggleableStateMap[ToggleableState.Off.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            toggleableStateMap[ToggleableState.Indeterminate.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$androidx$compose$ui$state$ToggleableState = toggleableStateMap;
        int[] selectedAppearanceMap = new int[SelectedAppearance.values().length];
        try {
            selectedAppearanceMap[SelectedAppearance.Standard.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            selectedAppearanceMap[SelectedAppearance.Disabled.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            selectedAppearanceMap[SelectedAppearance.Transparent.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$common$compose$components$SelectedAppearance = selectedAppearanceMap;
    }
}
