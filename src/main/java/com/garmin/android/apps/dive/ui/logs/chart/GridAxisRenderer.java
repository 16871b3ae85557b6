/*
 * X-axis renderer for a chart that replaces each full-height vertical grid line with two short
 * ticks, one at the top edge and one at the bottom edge of the content area. The chart library
 * calls drawGridLine once for each grid position and passes a shared Path, which this renderer
 * rebuilds for each tick.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import org.joda.time.format.DateTimeFormatter;

import app.lifecycle3.UnitConversions;

public final class GridAxisRenderer extends XAxisRenderer {
    public final Context context;

    public GridAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer transformer, Context context) {
        super(viewPortHandler, xAxis, transformer);
        this.context = context;
    }

    // Draws short tick marks at the top and bottom edges instead of a full-height grid line.
    @Override
    public final void drawGridLine(Canvas canvas, float x, float y, Path path) {
        if (path == null) {
            return;
        }
        // Read before the path is touched, so both ticks use the same content bounds.
        float contentBottom = this.mViewPortHandler.contentBottom();
        path.moveTo(x, this.mViewPortHandler.contentTop());
        float contentTop = this.mViewPortHandler.contentTop();
        DateTimeFormatter dateTimeFormatter = UnitConversions.INSTANCE.get_timeFormatter();
        Context context = this.context;
        // The top tick runs down from contentTop by the length dpToPx(3, context) returns. The
        // bottom tick below runs up from contentBottom by the same length.
        path.lineTo(x, UnitConversions.INSTANCE.dpToPx(3, context) + contentTop);
        if (canvas != null) {
            canvas.drawPath(path, this.mGridPaint);
        }
        // The path must be reset after each draw, or the next tick, and the library's next use of
        // the path, would also redraw this segment.
        path.reset();
        path.moveTo(x, contentBottom);
        path.lineTo(x, contentBottom - UnitConversions.INSTANCE.dpToPx(3, context));
        if (canvas != null) {
            canvas.drawPath(path, this.mGridPaint);
        }
        path.reset();
    }
}
