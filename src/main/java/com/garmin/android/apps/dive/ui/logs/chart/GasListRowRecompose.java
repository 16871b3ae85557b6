/*
 * Comparator for several kinds of chart data, with the kind fixed by the type code at
 * construction. Code 0 orders TooltipEntry items by their chart type's range limit. Codes 1 and 4
 * order DiveAlert items by their alert type's sort order, and codes 2 and 3 order DiveMetric items
 * by interval. Any other code orders HRZoneDTO items by zone number from high to low, and every
 * branch casts both arguments to its expected type.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

import com.garmin.android.apps.dive.network.gc.dto.HRZoneDTO;
import com.garmin.android.apps.dive.network.gcs.dto.activity.AlertType;
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveAlert;

import java.util.Comparator;

public final class GasListRowRecompose implements Comparator {
    public final int type;

    public GasListRowRecompose(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (type) {
            case 0:
                // compareValues places a null value before any non-null one and otherwise uses
                // natural ordering.
                int result = kotlin.comparisons.ComparisonsKt.compareValues(((TooltipEntry) a).getChartType().getRangeLimit(), ((TooltipEntry) b).getChartType().getRangeLimit());
                return result;
            case 1:
                AlertType firstType = ((DiveAlert) a).getAlertType();
                Integer firstOrder = firstType != null ? firstType.sortOrder() : null;
                // An alert with no type, or with a type that has no sort order, counts as 0. For
                // example, an untyped alert compared with sort order 3 gives a negative result and
                // sorts first.
                if (firstOrder == null) {
                    firstOrder = 0;
                }
                DiveAlert secondAlert = (DiveAlert) b;
                AlertType secondType = secondAlert.getAlertType();
                Integer secondOrder = secondType != null ? secondType.sortOrder() : null;
                if (secondOrder == null) {
                    secondOrder = 0;
                }
                return kotlin.comparisons.ComparisonsKt.compareValues(firstOrder, secondOrder);
            case 2:
                // Ascending by interval in milliseconds. Codes 2 and 3 give the same order.
                return kotlin.comparisons.ComparisonsKt.compareValues(((DiveMetric) a).getIntervalMs(), ((DiveMetric) b).getIntervalMs());
            case 3:
                return kotlin.comparisons.ComparisonsKt.compareValues(((DiveMetric) a).getIntervalMs(), ((DiveMetric) b).getIntervalMs());
            // Same ordering as code 1, including the fallback to 0.
            case 4:
                AlertType firstType2 = ((DiveAlert) a).getAlertType();
                Integer firstOrder2 = firstType2 != null ? firstType2.sortOrder() : null;
                if (firstOrder2 == null) {
                    firstOrder2 = 0;
                }
                DiveAlert secondAlert2 = (DiveAlert) b;
                AlertType secondType2 = secondAlert2.getAlertType();
                Integer secondOrder2 = secondType2 != null ? secondType2.sortOrder() : null;
                if (secondOrder2 == null) {
                    secondOrder2 = 0;
                }
                return kotlin.comparisons.ComparisonsKt.compareValues(firstOrder2, secondOrder2);
            default:
                // Descending by zone number
                Integer secondZone = ((HRZoneDTO) b).getZoneNumber();
                Integer firstZone = ((HRZoneDTO) a).getZoneNumber();
                return kotlin.comparisons.ComparisonsKt.compareValues(secondZone, firstZone);
        }
    }
}
