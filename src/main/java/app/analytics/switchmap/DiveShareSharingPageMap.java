/*
 * Holds an array indexed by DiveShareAnalyticsSharingPage ordinal that gives SelectPhoto 1,
 * CropPhoto 2 and any other constant 0.
 */
package app.analytics.switchmap;

import com.garmin.android.apps.dive.util.analytics.DiveShareAnalyticsSharingPage;

public abstract class DiveShareSharingPageMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$util$analytics$DiveShareAnalytics$SharingPage;

    static {
        int[] map = new int[DiveShareAnalyticsSharingPage.values().length];
        // Each catch lets class initialisation go on if a constant is absent at run time; that
        // slot then stays 0.
        try {
            map[DiveShareAnalyticsSharingPage.SelectPhoto.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveShareAnalyticsSharingPage.CropPhoto.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$util$analytics$DiveShareAnalytics$SharingPage = map;
    }
}
