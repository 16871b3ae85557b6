/*
 * Fills, at class load, a table indexed by header ordinal with the case numbers 1 to 9 for nine
 * headers, from TimeAndDepth to ApneaDiveSummary. Any header not listed keeps 0, so a switch
 * reading the table sends it to its default branch.
 */
package app.logs.stats;

import com.garmin.android.apps.dive.ui.logs.stats.FenveTixStatsSectionHeader;

// Maps FenveTixStatsSectionHeader ordinals to switch case numbers.
public abstract class FenveTixStatsHeaderOrdinals {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$logs$stats$FenveTixStatsSectionHeader;

    static {
        // Sized by values().length, so every ordinal, listed or not, has a slot.
        int[] iArr = new int[FenveTixStatsSectionHeader.values().length];
        $SwitchMap$com$garmin$android$apps$dive$ui$logs$stats$FenveTixStatsSectionHeader = iArr;
        // Each assignment has its own try, so a missing constant skips only its own entry and
        // leaves that slot 0 while the later ones are still filled; for example, if DynStats is
        // absent, the other eight entries are still set.
        try {
            iArr[FenveTixStatsSectionHeader.TimeAndDepth.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FenveTixStatsSectionHeader.PerformanceMeasurements.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FenveTixStatsSectionHeader.Environment.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FenveTixStatsSectionHeader.DynStats.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FenveTixStatsSectionHeader.StaStats.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FenveTixStatsSectionHeader.RestStats.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FenveTixStatsSectionHeader.Location.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FenveTixStatsSectionHeader.ApneaDiveDetail.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FenveTixStatsSectionHeader.ApneaDiveSummary.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
    }
}
