package com.garmin.android.apps.dive.ui.home;

import com.garmin.android.apps.dive.util.AppRemoteConfigManager$FeatureOnboardingFor217;

import dialog.DialogChoice;

public abstract class OnboardingSwitchMap {
    public static final int[] $SwitchMap$mc$a_2;

    static {
        int[] choiceMapping = new int[DialogChoice.values().length];
        try {
            choiceMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DialogChoice positive = DialogChoice.Positive;
            choiceMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        // Apnea 1, Certifications 2. Only this feature map is published, and unlisted features
        // stay 0.
        int[] featureMapping = new int[AppRemoteConfigManager$FeatureOnboardingFor217.values().length];
        try {
            featureMapping[AppRemoteConfigManager$FeatureOnboardingFor217.Apnea.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            featureMapping[AppRemoteConfigManager$FeatureOnboardingFor217.Certifications.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$mc$a_2 = featureMapping;
    }
}
