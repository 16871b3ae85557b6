/*
 * Works out which tabs a dive's detail screen offers. A null detail gives only Session. Otherwise
 * Session, Stats and Gear are always included. Charts is added when records exist and at least one
 * candidate chart series has a non-zero entry, Intervals when there are apnea dives, and Table as
 * well when those dives are pool apnea. The set is then sorted with SortComparator, so insertion
 * order does not affect the result. For example, a pool apnea dive with two apnea dives and only
 * depth data gives Session, Stats, Gear, Charts, Intervals and Table before sorting.
 */
package com.garmin.android.apps.dive.ui.logs.details;

import com.garmin.android.apps.dive.ui.logs.chart.ChartEntries;

import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive;
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDives;
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords;
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveTypeExtensionsKt;
import com.garmin.android.apps.dive.ui.common.SortComparator;
import com.garmin.android.apps.dive.ui.logs.chart.AscentRateChartSeries;
import com.garmin.android.apps.dive.ui.logs.chart.ChartSeries;
import com.garmin.android.apps.dive.ui.logs.chart.CnsChartSeries;
import com.garmin.android.apps.dive.ui.logs.chart.DepthChartSeries;
import com.garmin.android.apps.dive.ui.logs.chart.HeartRateChartSeries;
import com.garmin.android.apps.dive.ui.logs.chart.N2ChartSeries;
import com.garmin.android.apps.dive.ui.logs.chart.NdlChartSeries;
import com.garmin.android.apps.dive.ui.logs.chart.TankPressureChartSeries;
import com.garmin.android.apps.dive.ui.logs.chart.TemperatureChartSeries;

import app.collections.SetUtils;
import app.collections.SortUtils;
import app.ui.helper.DiveUtils;
import app.util7.CommonUtilsKt;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class FenveTixTabBuilder {
    public static List buildAvailableTabs(DiveDetail detail) {
        if (detail == null) {
            return CommonUtilsKt.listOfSingle(FenveTixContainerActivity.FenveTixTab.Session);
        }
        // A set is used so each tab appears at most once in the result.
        Set set = SetUtils.mutableSetOf(new FenveTixContainerActivity.FenveTixTab[]{FenveTixContainerActivity.FenveTixTab.Session,
                FenveTixContainerActivity.FenveTixTab.Stats, FenveTixContainerActivity.FenveTixTab.Gear});
        DiveRecords recordsBlocking = detail.getRecordsBlocking();
        if (recordsBlocking != null) {
            // Null entries in the array are left out before iterating. The depth series is told
            // whether the dive type counts as any apnea.
            Iterator iterator = ((Iterable) CommonUtilsKt.listOfNotNullVarargs(new ChartSeries[]{new DepthChartSeries(DiveTypeExtensionsKt.isAnyApnea(detail.getDiveType())),
                    TankPressureChartSeries.fromDiveDetail(detail),
                    new TemperatureChartSeries(),
                    new HeartRateChartSeries(),
                    new AscentRateChartSeries(),
                    new NdlChartSeries(),
                    new CnsChartSeries(),
                    new N2ChartSeries()})).iterator();
            // The charts tab is shown once any series has data
            while (iterator.hasNext()) {
                ChartSeries series = (ChartSeries) iterator.next();
                // One series with data is enough, so the loop stops at the first match.
                if (ChartEntries.hasNonZeroChartEntry(series, recordsBlocking)) {
                    set.add(FenveTixContainerActivity.FenveTixTab.Charts);
                    break;
                }
            }
        }
        ApneaDives apnea = detail.getApnea();
        if (apnea != null) {
            List<ApneaDive> apneaDives = apnea.getApneaDives();
            // A null or empty apnea dive list adds neither Intervals nor Table.
            if (apneaDives != null && !apneaDives.isEmpty()) {
                set.add(FenveTixContainerActivity.FenveTixTab.Intervals);
                // Table is only reachable inside this branch, so it never appears without
                // Intervals.
                if (DiveTypeExtensionsKt.isPoolApnea(detail.getDiveType())) {
                    set.add(FenveTixContainerActivity.FenveTixTab.Table);
                }
            }
        }
        return SortUtils.sortedWith(set, new SortComparator(3));
    }
}
