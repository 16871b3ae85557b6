/*
 * Builds two ordinal-indexed lookup arrays, one for OnboardingFeature (InitialSetup 1 through Wifi
 * 5) and one for OnboardingItemType (CiqApps 1 through Wifi 4). Constants that are not listed, and
 * any whose field is missing at run time, read 0.
 */
package app.analytics.switchmap;

import com.garmin.android.apps.dive.ui.profile.devices.onboarding.OnboardingFeature;
import com.garmin.norvefen.models.OnboardingItemType;

public abstract class OnboardingFeatureMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$profile$devices$onboarding$OnboardingFeature;
    public static final int[] $SwitchMap$com$garmin$norvefen$models$OnboardingItemType;

    static {
        int[] featureMap = new int[OnboardingFeature.values().length];
        try {
            featureMap[OnboardingFeature.InitialSetup.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            featureMap[OnboardingFeature.DiveGear.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            featureMap[OnboardingFeature.InstallGCM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            featureMap[OnboardingFeature.InstallCIQ.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            featureMap[OnboardingFeature.Wifi.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$profile$devices$onboarding$OnboardingFeature = featureMap;
        // This numbering is separate from the first table: DiveGear is 2 there but 3 here, and
        // Wifi is 5 there but 4 here, so the two arrays cannot stand in for each other.
        int[] itemTypeMap = new int[OnboardingItemType.values().length];
        try {
            itemTypeMap[OnboardingItemType.CiqApps.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypeMap[OnboardingItemType.GCM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypeMap[OnboardingItemType.DiveGear.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypeMap[OnboardingItemType.Wifi.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$norvefen$models$OnboardingItemType = itemTypeMap;
    }
}
