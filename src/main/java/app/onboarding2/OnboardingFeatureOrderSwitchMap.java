/*
 * Sets up a table at class load, from OnboardingFeature ordinal to case number: InitialSetup 1,
 * DiveGear 2, InstallGCM 3, InstallCIQ 4, Wifi 5, with any other feature left at 0.
 */
package app.onboarding2;

import com.garmin.android.apps.dive.ui.profile.devices.onboarding.OnboardingFeature;

public abstract class OnboardingFeatureOrderSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$profile$devices$onboarding$OnboardingFeature;

    static {
        // These numbers differ from the ones in OnboardingFeatureSwitchMap, so a case number read
        // from one table cannot be matched against the other table's cases.
        int[] mapping = new int[OnboardingFeature.values().length];
        try {
            mapping[OnboardingFeature.InitialSetup.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OnboardingFeature.DiveGear.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OnboardingFeature.InstallGCM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OnboardingFeature.InstallCIQ.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OnboardingFeature.Wifi.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$profile$devices$onboarding$OnboardingFeature = mapping;
    }
}
