/*
 * Builds a table from TsbFeature ordinal to case number when the class loads: Messaging gives 1,
 * ManageTransmitters gives 2, and every other feature reads 0. If a constant is absent at run
 * time, the error is caught and its slot stays 0.
 */
package tsb;

import com.garmin.android.apps.dive.ui.tsb.TsbFeatureRoleUtil;

public abstract class TsbFeatureSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$tsb$TsbFeatureRoleUtil$TsbFeature;

    static {
        // Constants missing at runtime are skipped.
        int[] switchMap = new int[TsbFeatureRoleUtil.TsbFeature.values().length];
        try {
            switchMap[TsbFeatureRoleUtil.TsbFeature.Messaging.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[TsbFeatureRoleUtil.TsbFeature.ManageTransmitters.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$tsb$TsbFeatureRoleUtil$TsbFeature = switchMap;
    }
}
