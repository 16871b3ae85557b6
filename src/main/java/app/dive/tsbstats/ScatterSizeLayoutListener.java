/*
 * One-shot layout listener that sets the scatter shape size once the chart's content area has been
 * measured, converting the bar width from x-axis units back to pixels.
 */
package app.dive.tsbstats;

import android.view.View;

import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.ScatterDataSet;

public final class ScatterSizeLayoutListener implements View.OnLayoutChangeListener {
    public final TsbStatsChart chart;
    public final CombinedData combinedData;
    public final ScatterDataSet scatterDataSet;

    public ScatterSizeLayoutListener(TsbStatsChart chart, CombinedData combinedData, ScatterDataSet scatterDataSet) {
        this.chart = chart;
        this.combinedData = combinedData;
        this.scatterDataSet = scatterDataSet;
    }

    // Sizes the scatter shapes to the on-screen bar width.
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        TsbStatsChart chart = this.chart;
        float width = chart.chart.getContentRect().width();
        BarData barData = combinedData.getBarData();
        // This reverses the bar-width formula: a bar width of 0.4 times a 600px content width over
        // 5 models gives 48, the pixel width of one bar. The listener was removed above, so this
        // runs on the first layout only.
        float shapeSize = barData.getBarWidth() * width / chart.models.size();
        this.scatterDataSet.setScatterShapeSize(shapeSize);
    }
}
