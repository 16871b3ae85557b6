/*
 * One-shot layout listener whose work depends on kind, with target and argument typed per kind.
 * For 0 they are BarData and TsbStatsChart, and the bar width is set; for any other kind they are
 * a View and a Context, and the view is padded. Each branch removes the listener first, so it runs
 * on the first layout only.
 */
package app.dive.tsbstats;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import app.lifecycle3.UnitConversions;

import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsChart;
import com.github.mikephil.charting.data.BarData;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public LayoutChangeHandler(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Object argument = this.argument;
        Object target = this.target;
        switch(this.kind) {
            case 0: {
                // Makes every bar 48px wide.
                view.removeOnLayoutChangeListener(this);
                TsbStatsChart chart = (TsbStatsChart)argument;
                // The width is in x-axis units: models.size() * 48 is an int, divided by the
                // content width as a float. Example: 5 models over a 600px content area give 240 /
                // 600 = 0.4 units, which is 48px if the 5 models span the 600px.
                float barWidth = chart.models.size() * 48 / chart.chart.getContentRect().width();
                ((BarData)target).setBarWidth(barWidth);
                return;
            }
            default: {
                // Pads the view so its touch area is at least 48dp on each axis.
                view.removeOnLayoutChangeListener(this);
                Rect hitRect = new Rect();
                ((View)target).getHitRect(hitRect);
                Context context = (Context)argument;
                // The hit rect size in px is converted to dp and truncated to int. Example: 30dp
                // wide gives a gap of 18 and 9dp on each side; 19dp gives 29 and 14dp, since
                // integer division rounds down; 60dp gives a negative gap, which is clamped to 0.
                int widthGap = 48 - (int)UnitConversions.pxToDp(context, (float)hitRect.width());
                int horizontal = (widthGap <= 0 ? 0 : widthGap) / 2;
                int heightGap = 48 - (int)UnitConversions.pxToDp(context, (float)hitRect.height());
                int vertical = (heightGap > 0 ? heightGap : 0) / 2;
                // The dp values become the view's padding in px, the same value on opposite sides.
                int verticalPx = UnitConversions.dpToPx(vertical, context);
                int horizontalPx = UnitConversions.dpToPx(horizontal, context);
                ((View)target).setPadding(horizontalPx, verticalPx, horizontalPx, verticalPx);
                return;
            }
        }
    }
}
