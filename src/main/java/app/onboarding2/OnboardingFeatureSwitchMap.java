/*
 * Holds a table, filled at class load, from OnboardingFeature ordinal to case number: InstallGCM
 * 1, InstallCIQ 2, DiveGear 3, Wifi 4, InitialSetup 5, any other feature 0.
 */
package app.onboarding2;

import com.garmin.android.apps.dive.ui.profile.devices.onboarding.OnboardingFeature;

public abstract class OnboardingFeatureSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$profile$devices$onboarding$OnboardingFeature;

    static {
        int[] mapping = new int[OnboardingFeature.values().length];
        // Each try catches NoSuchFieldError for its own constant, so a feature missing at run time
        // keeps slot 0 and the later entries are still filled.
        try {
            mapping[OnboardingFeature.InstallGCM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OnboardingFeature.InstallCIQ.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OnboardingFeature.DiveGear.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OnboardingFeature.Wifi.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OnboardingFeature.InitialSetup.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$profile$devices$onboarding$OnboardingFeature = mapping;
    }
}
