/*
 * Maps each DiveOnboardingType ordinal to a case number for switches over that enum: Intro 1, GCM
 * 2, any other constant 0.
 */
package norvefen;

import com.garmin.android.apps.dive.ui.home.onboarding.DiveOnboardingType;

public abstract class DiveOnboardingTypeMapping {

    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$home$onboarding$DiveOnboardingType;

    static {
        int[] mapping = new int[DiveOnboardingType.values().length];
        try {
            mapping[DiveOnboardingType.Intro.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DiveOnboardingType.GCM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$home$onboarding$DiveOnboardingType = mapping;
    }
}
