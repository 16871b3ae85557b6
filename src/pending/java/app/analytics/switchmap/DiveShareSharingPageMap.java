package app.analytics.switchmap;

import com.garmin.android.apps.dive.util.analytics.DiveShareAnalytics;

/**
 * Maps SharingPage ordinals: SelectPhoto to 1 and CropPhoto to 2. Any other page stays 0 and
 * matches no case.
 */
public abstract class DiveShareSharingPageMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$util$analytics$DiveShareAnalytics$SharingPage;

    static {
        int[] map = new int[DiveShareAnalytics.SharingPage.values().length];
        try {
            map[DiveShareAnalytics.SharingPage.SelectPhoto.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveShareAnalytics.SharingPage.CropPhoto.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$util$analytics$DiveShareAnalytics$SharingPage = map;
    }
}
