/*
 * Maps SelectGenderFragment.Gender ordinals to fixed case numbers, Female 1 and Male 2, filled
 * once at class initialization. Any other Gender constant, or one absent at run time, keeps 0.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding;

public abstract class GenderSwitchMap {

    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$onboarding$SelectGenderFragment$Gender;

    static {
        int[] mapping = new int[SelectGenderFragment.Gender.values().length];
        try {
            mapping[SelectGenderFragment.Gender.Female.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SelectGenderFragment.Gender.Male.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$onboarding$SelectGenderFragment$Gender = mapping;
    }
}
