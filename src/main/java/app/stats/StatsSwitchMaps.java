/*
 * Builds two ordinal-indexed lookup tables once, when the class is initialized. The first gives
 * each of sixty DiveDetailStatsDataRow constants a distinct case number from 1 to 60 in statement
 * order. The second is sized for PoolApneaIntervalType but has no entries set. A lookup reads
 * table[constant.ordinal()], and 0 means the constant has no case.
 */
package app.stats;

import com.garmin.android.apps.dive.type.PoolApneaIntervalType;
import com.garmin.android.apps.dive.ui.logs.stats.detail.DiveDetailStatsDataRow;

/*\
 * Switch tables over DiveDetailStatsDataRow and PoolApneaIntervalType.
\*/
public abstract class StatsSwitchMaps {
    /**
     * Indexed by DiveDetailStatsDataRow ordinal; holds 1 to 60 for listed constants and 0 for any
     * other.
     */
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$logs$stats$detail$DiveDetailStatsDataRow;
    /**
     * Indexed by PoolApneaIntervalType ordinal and left with no entries set.
     */
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$type$PoolApneaIntervalType;

    static {
        // The length equals the enum's constant count, so any ordinal is a valid index and no
        // lookup can go out of bounds, even for constants not named below.
        int[] map = new int[DiveDetailStatsDataRow.values().length];
        // Each guarded entry catches NoSuchFieldError alone. If a listed constant is absent from
        // the enum at run time, its own slot stays 0, and the following entries still run with
        // their fixed numbers.
        try {
            // For example, if BottomTime has ordinal 0, map[0] becomes 1, so BottomTime selects
            // case 1.
            map[DiveDetailStatsDataRow.BottomTime.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.BottomTimeAllDives.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.SurfaceInterval.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.SessionSurfaceTime.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Case numbers follow the statements, not the ordinals: AvgDepth gets 5 whatever its
        // position in the enum.
        try {
            map[DiveDetailStatsDataRow.AvgDepth.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.MaxDepth.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.Weight.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.Conservatism.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // Loading rows come in entering and exiting pairs, 9 and 10 for N2, then 11 and 12 for
        // CNS, so each direction is its own case.
        try {
            map[DiveDetailStatsDataRow.EnteringN2Loading.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.ExitingN2Loading.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.EnteringCNSLoading.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.ExitingCNSLoading.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.OTUGain.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        // Heart rate rows take 14 to 16, in average, maximum, minimum order.
        try {
            map[DiveDetailStatsDataRow.AvgHeartRate.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.MaxHeartRate.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.MinHeartRate.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.Calories.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.Algorithm.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.AvgSAC.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.AvgRMV.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.AvgPressureRate.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        // Set-point values and their depths alternate, low at 22 and 23 and high at 24 and 25, so
        // a value and its depth never share a case.
        try {
            map[DiveDetailStatsDataRow.PO2SetPointLow.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.PO2SetPointLowDepth.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.PO2SetPointHigh.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.PO2SetPointHighDepth.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.EventType.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        // From here on the numbers keep rising by one per statement, and no number is used twice,
        // so two rows never select the same case.
        try {
            map[DiveDetailStatsDataRow.SessionTime.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.SessionBottomTime.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.DeepestDive.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.LongestDive.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.AscentTime.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.AvgAscentRate.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.MaxAscentRate.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.DescentTime.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.AvgDescentRate.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.MaxDescentRate.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.SessionHangTime.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.LongestDistance.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.LongestInterval.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.TotalIntervals.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.TotalTime.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.TotalDistance.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.AvgVelocity.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.MaxVelocity.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        // PoolSize takes 45, the last number before the rows that follow from 46.
        try {
            map[DiveDetailStatsDataRow.PoolSize.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.LocationName.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.EntryType.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.EntryPoint.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.ExitPoint.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.WaterType.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.Current.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.VisibilityDepth.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        // Water temperatures take 53 to 55 as average, minimum, maximum, a different order from
        // the heart rate rows.
        try {
            map[DiveDetailStatsDataRow.AvgWaterTemperature.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.MinWaterTemperature.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.MaxWaterTemperature.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.SurfaceCondition.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.Elevation.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.SuitType.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveDetailStatsDataRow.Thickness.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        // Equipment is the last entry, at 60, so the highest case number in this table is 60.
        try {
            map[DiveDetailStatsDataRow.Equipment.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every entry has been tried, so once class initialization finishes
        // the field never holds a partly filled table.
        $SwitchMap$com$garmin$android$apps$dive$ui$logs$stats$detail$DiveDetailStatsDataRow = map;
        // Allocated with one slot per constant, so any ordinal is in range, and since nothing is
        // stored every lookup returns 0.
        $SwitchMap$com$garmin$android$apps$dive$type$PoolApneaIntervalType = new int[PoolApneaIntervalType.values().length];
    }
}
