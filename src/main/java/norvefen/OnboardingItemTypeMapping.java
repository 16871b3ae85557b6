/*
 * Maps each OnboardingItemType ordinal to a case number for switches over that enum: Wifi 1,
 * DiveGear 2, GCM 3, CiqApps 4, any other constant 0.
 */
package norvefen;

import com.garmin.norvefen.models.OnboardingItemType;

public abstract class OnboardingItemTypeMapping {

    public static final int[] $SwitchMap$com$garmin$norvefen$models$OnboardingItemType;

    static {
        int[] mapping = new int[OnboardingItemType.values().length];
        try {
            mapping[OnboardingItemType.Wifi.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingItemType.DiveGear.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingItemType.GCM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingItemType.CiqApps.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$norvefen$models$OnboardingItemType = mapping;
    }
}
