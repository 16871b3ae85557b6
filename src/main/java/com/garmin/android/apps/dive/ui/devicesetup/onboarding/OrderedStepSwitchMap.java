/*
 * Maps each DeviceSettingsCategory.OrderedStep ordinal to a case number from 1 to 8, in the order
 * Load, Intro, Gender, Height, Weight, Birthdate, Sleep, Save. The table is built once in the
 * static initializer. Each entry is guarded on its own, so a constant missing at run time leaves
 * only its own slot 0.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding;

public abstract class OrderedStepSwitchMap {

    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$onboarding$DeviceSettingsCategory$OrderedStep;

    static {
        // The array has one slot per constant. For example, if Height has ordinal 3, mapping[3]
        // becomes 4, whatever order the constants are declared in.
        int[] mapping = new int[DeviceSettingsCategory.OrderedStep.values().length];
        try {
            mapping[DeviceSettingsCategory.OrderedStep.Load.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeviceSettingsCategory.OrderedStep.Intro.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeviceSettingsCategory.OrderedStep.Gender.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeviceSettingsCategory.OrderedStep.Height.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeviceSettingsCategory.OrderedStep.Weight.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeviceSettingsCategory.OrderedStep.Birthdate.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeviceSettingsCategory.OrderedStep.Sleep.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeviceSettingsCategory.OrderedStep.Save.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$onboarding$DeviceSettingsCategory$OrderedStep = mapping;
    }
}
