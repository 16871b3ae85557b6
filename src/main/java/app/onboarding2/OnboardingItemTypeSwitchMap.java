/*
 * Builds a table once at class load, from OnboardingItemType ordinal to case number: DiveGear 1,
 * GCM 2, CiqApps 3, Wifi 4; every other type stays 0 and takes a switch's default.
 */
package app.onboarding2;

import com.garmin.norvefen.models.OnboardingItemType;

public abstract class OnboardingItemTypeSwitchMap {
    public static final int[] $SwitchMap$com$garmin$norvefen$models$OnboardingItemType;

    static {
        // Sized by values().length, so every ordinal indexes a valid slot.
        int[] mapping = new int[OnboardingItemType.values().length];
        try {
            mapping[OnboardingItemType.DiveGear.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OnboardingItemType.GCM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OnboardingItemType.CiqApps.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OnboardingItemType.Wifi.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$garmin$norvefen$models$OnboardingItemType = mapping;
    }
}
