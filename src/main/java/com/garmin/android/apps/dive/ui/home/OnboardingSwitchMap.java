/*
 * Builds a table from FeatureOnboardingFor217 ordinal to a case number (Apnea 1, Certifications 2)
 * and publishes it as $SwitchMap$mc$a_2. The same initializer also fills a table sized by
 * DialogAction.
 */
package com.garmin.android.apps.dive.ui.home;

import com.garmin.android.apps.dive.util.FeatureOnboardingFor217;

import app.dialog3.DialogAction;

public abstract class OnboardingSwitchMap {
    public static final int[] $SwitchMap$mc$a_2;

    static {
        int[] choiceMapping = new int[DialogAction.values().length];
        try {
            choiceMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DialogAction positive = DialogAction.Positive;
            choiceMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        // Unset slots stay 0, so any other feature reaches a switch's default branch.
        int[] featureMapping = new int[FeatureOnboardingFor217.values().length];
        try {
            featureMapping[FeatureOnboardingFor217.Apnea.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            featureMapping[FeatureOnboardingFor217.Certifications.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$mc$a_2 = featureMapping;
    }
}
