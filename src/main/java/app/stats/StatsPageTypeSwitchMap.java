/*
 * Builds, once when the class is initialized, a table from each StatsPageType ordinal to a case
 * number from 1 to 8, following the order of the statements below; constants not listed, or
 * missing at run time, keep 0.
 */
package app.stats;

import com.garmin.android.apps.dive.ui.logs.stats.detail.DiveDetailStatsGenerator.StatsPageType;

/*\
 * Switch table over the stats page types of DiveDetailStatsGenerator.
\*/
public abstract class StatsPageTypeSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$logs$stats$detail$DiveDetailStatsGenerator$StatsPageType;

    static {
        // Each guarded assignment below catches NoSuchFieldError on its own, so one missing
        // constant leaves only its own slot at 0.
        int[] map = new int[StatsPageType.values().length];
        try {
            map[StatsPageType.BasicGenerated.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[StatsPageType.BasicManual.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[StatsPageType.CcrGenerated.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[StatsPageType.CcrManual.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[StatsPageType.ApneaGenerated.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[StatsPageType.ApneaManual.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[StatsPageType.PoolApneaGenerated.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[StatsPageType.PoolApneaManual.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // Assigned only after all eight entries have been tried, so the field holds the finished
        // table.
        $SwitchMap$com$garmin$android$apps$dive$ui$logs$stats$detail$DiveDetailStatsGenerator$StatsPageType = map;
    }
}
