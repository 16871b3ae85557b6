/*
 * Ordinal-to-case table for the three dynamic apnea split types: DIVE 1, STA 2, REST 3. Every
 * other split type reads 0 here, including DIVE and DIVE_SECTION.
 */
package app.dive.fit;

import com.garmin.fit.SplitType;

public abstract class SplitSwitchMaps {
    public static final int[] $SwitchMap$com$garmin$fit$SplitType;

    static {
        int[] splitTypes = new int[SplitType.values().length];
        try {
            splitTypes[SplitType.DYNAMIC_APNEA_DIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            splitTypes[SplitType.DYNAMIC_APNEA_STA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            splitTypes[SplitType.DYNAMIC_APNEA_REST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$fit$SplitType = splitTypes;
    }
}
