/*
 * Builds two lookup tables once, when the class is initialized, that turn a DiveType or a
 * FenveTixStatsSectionHeader constant into a small case number by indexing with its ordinal. Each
 * table has one slot per constant of its enum, and any constant not listed keeps slot value 0,
 * which matches no case.
 */
package app.stats;

import com.garmin.android.apps.dive.type.DiveType;
import com.garmin.android.apps.dive.ui.logs.stats.FenveTixStatsSectionHeader;

/*\
 * Switch tables over DiveType and FenveTixStatsSectionHeader.
\*/
public abstract class DiveTypeSwitchMap {
    /**
     * Two independent tables: DiveType uses cases 1 to 4 and FenveTixStatsSectionHeader uses 1 to
     * 9, so the same number means different constants in each.
     */
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$type$DiveType;
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$logs$stats$FenveTixStatsSectionHeader;

    static {
        // Sizing by values().length keeps every ordinal in range; if APNEA has ordinal 2,
        // diveTypeMap[2] becomes 1 and a lookup for APNEA yields case 1.
        int[] diveTypeMap = new int[DiveType.values().length];
        // Each assignment has its own try, so a constant absent from the enum at run time raises
        // NoSuchFieldError and leaves only its slot at 0. The later entries still run, and their
        // numbers do not shift.
        try {
            diveTypeMap[DiveType.APNEA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            diveTypeMap[DiveType.APNEA_HUNT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            diveTypeMap[DiveType.CCR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            diveTypeMap[DiveType.POOL_APNEA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$type$DiveType = diveTypeMap;
        // Case numbers here restart at 1 and run to 9 in statement order, whatever the constants'
        // ordinals are.
        int[] headerMap = new int[FenveTixStatsSectionHeader.values().length];
        try {
            headerMap[FenveTixStatsSectionHeader.PerformanceMeasurements.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            headerMap[FenveTixStatsSectionHeader.TimeAndDepth.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            headerMap[FenveTixStatsSectionHeader.Location.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            headerMap[FenveTixStatsSectionHeader.Environment.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            headerMap[FenveTixStatsSectionHeader.DynStats.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            headerMap[FenveTixStatsSectionHeader.StaStats.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            headerMap[FenveTixStatsSectionHeader.RestStats.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            headerMap[FenveTixStatsSectionHeader.ApneaDiveDetail.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            headerMap[FenveTixStatsSectionHeader.ApneaDiveSummary.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$logs$stats$FenveTixStatsSectionHeader = headerMap;
    }
}
