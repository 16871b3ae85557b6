/*
 * Fills, at class load, a table indexed by footer ordinal: TankSensorCalculation gets 1 and every
 * other footer keeps 0.
 */
package app.logs.stats;

import com.garmin.android.apps.dive.ui.logs.stats.FenveTixStatsSectionFooter;

// Maps FenveTixStatsSectionFooter ordinals to switch case numbers.
public abstract class FenveTixStatsFooterOrdinals {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$logs$stats$FenveTixStatsSectionFooter;

    static {
        int[] iArr = new int[FenveTixStatsSectionFooter.values().length];
        $SwitchMap$com$garmin$android$apps$dive$ui$logs$stats$FenveTixStatsSectionFooter = iArr;
        // If the constant is missing at runtime, the error is swallowed and its slot stays 0.
        try {
            iArr[FenveTixStatsSectionFooter.TankSensorCalculation.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
