package com.garmin.android.apps.dive.ui.logs.chart;

import com.garmin.android.apps.dive.network.gc.dto.HRZoneDTO;
import com.garmin.android.apps.dive.network.gcs.dto.activity.AlertType;
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveAlert;

import java.util.Comparator;

/**
 * Comparator whose ordering depends on type: 0 sorts tooltip entries by chart range limit, 1 and 4
 * sort dive alerts by alert sort order, 2 and 3 sort metrics by interval, and any other value
 * sorts heart-rate zones.
 */
public final class GasListRowRecompose implements Comparator {
    public final int type;

    public GasListRowRecompose(int i) {
        this.type = i;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Both elements must be of the class cast for the chosen type. Any other element throws
        // ClassCastException.
        switch (type) {
            case 0:
                int result = kotlin.comparisons.ComparisonsKt.compareValues(((TooltipEntry) a).getChartType().getRangeLimit(), ((TooltipEntry) b).getChartType().getRangeLimit());
                return result;
            case 1:
                AlertType alertType = ((DiveAlert) a).getAlertType();
                // An alert with no type, or a type with no sort order, counts as 0 and sorts with
                // order-0 alerts instead of failing.
                Integer num = alertType != null ? alertType.sortOrder() : null;
                if (num == null) {
                    num = 0;
                }
                DiveAlert diveAlert = (DiveAlert) b;
                AlertType alertType2 = diveAlert.getAlertType();
                Integer num2 = alertType2 != null ? alertType2.sortOrder() : null;
                if (num2 == null) {
                    num2 = 0;
                }
                return kotlin.comparisons.ComparisonsKt.compareValues(num, num2);
            case 2:
                return kotlin.comparisons.ComparisonsKt.compareValues(((DiveMetric) a).getIntervalMs(), ((DiveMetric) b).getIntervalMs());
            case 3:
                return kotlin.comparisons.ComparisonsKt.compareValues(((DiveMetric) a).getIntervalMs(), ((DiveMetric) b).getIntervalMs());
            case 4:
                AlertType alertType3 = ((DiveAlert) a).getAlertType();
                Integer num3 = alertType3 != null ? alertType3.sortOrder() : null;
                if (num3 == null) {
                    num3 = 0;
                }
                DiveAlert diveAlert3 = (DiveAlert) b;
                AlertType alertType4 = diveAlert3.getAlertType();
                Integer num4 = alertType4 != null ? alertType4.sortOrder() : null;
                if (num4 == null) {
                    num4 = 0;
                }
                return kotlin.comparisons.ComparisonsKt.compareValues(num3, num4);
            default:
                // Descending by zone number
                Integer zoneNumber = ((HRZoneDTO) b).getZoneNumber();
                Integer zoneNumber2 = ((HRZoneDTO) a).getZoneNumber();
                return kotlin.comparisons.ComparisonsKt.compareValues(zoneNumber, zoneNumber2);
        }
    }
}
