/*
 * Builds one heart-rate statistic for an apnea dive as a BadgeClickListener that holds a formatted
 * value, a string-resource label and the heart-rate unit label. Index 0 uses the dive's average
 * heart rate and every other index uses its minimum.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea;

import android.content.Context;

import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive;
import com.garmin.android.apps.dive.ui.logs.chart.HeartRateChartType;
import com.garmin.android.apps.dive.util.data.MeasurementSystem;

public final class HeartRateStatsSupplier implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final Context context;
    public final ApneaDive dive;

    public HeartRateStatsSupplier(Context context, ApneaDive apneaDive, int i) {
        this.index = i;
        this.context = context;
        this.dive = apneaDive;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                HeartRateChartType heartRateChartType = new HeartRateChartType(false);
                Context context = this.context;
                // Both branches format the value in the metric system, and a separate
                // HeartRateChartType built with the same false argument supplies the unit label.
                return new BadgeClickListener(heartRateChartType.formatValue(context, this.dive.getAvgHr(), MeasurementSystem.Metric), context.getString(2131951876), new HeartRateChartType(false).getUnitLabel(context));
            default:
                HeartRateChartType heartRateChartType2 = new HeartRateChartType(false);
                Context context2 = this.context;
                // Matches case 0 except for getMinHr and a different label resource.
                return new BadgeClickListener(heartRateChartType2.formatValue(context2, this.dive.getMinHr(), MeasurementSystem.Metric), context2.getString(2131953986), new HeartRateChartType(false).getUnitLabel(context2));
        }
    }
}
