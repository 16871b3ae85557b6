// A stand-in for MPAndroidChart (not served on Maven Central): only the members the app calls, written from its callers.
// It draws plainly (lines, fills, bars, points, axes) and reports taps, long presses, drags and
// pinches to its gesture listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.util.ArrayList;
import java.util.List;

/** A chart that draws line, bar and scatter data on one x axis and two y axes. */
public class CombinedChart extends View implements LineDataProvider {
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer leftTransformer = new Transformer(viewPortHandler, xAxis, axisLeft);
    private final Transformer rightTransformer = new Transformer(viewPortHandler, xAxis, axisRight);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, leftTransformer);
    private final Legend legend = new Legend();
    private Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CombinedData data;
    private List<Highlight> highlighted = new ArrayList<>();
    private OnChartGestureListener gestureListener;
    private ChartTouchListener.ChartGesture lastGesture = ChartTouchListener.ChartGesture.NONE;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom = false;
    private boolean highlightPerTapEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean clipDataToContent = true;
    private boolean clipHighlightsToContent = true;
    private float minOffset = 15f;
    private float extraLeftOffset = 0f;
    private float extraTopOffset = 0f;
    private float extraRightOffset = 0f;
    private float extraBottomOffset = 0f;

    public CombinedChart(Context context) {
        this(context, null);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        axisRight.setEnabled(true);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                lastGesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
                if (gestureListener != null) gestureListener.onChartSingleTapped(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                lastGesture = ChartTouchListener.ChartGesture.DOUBLE_TAP;
                if (gestureListener != null) gestureListener.onChartDoubleTapped(e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                lastGesture = ChartTouchListener.ChartGesture.LONG_PRESS;
                if (gestureListener != null) gestureListener.onChartLongPressed(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastGesture = ChartTouchListener.ChartGesture.FLING;
                if (gestureListener != null) gestureListener.onChartFling(e1, e2, velocityX, velocityY);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!dragEnabled) {
                    return false;
                }
                lastGesture = ChartTouchListener.ChartGesture.DRAG;
                viewPortHandler.translate(-distanceX);
                if (gestureListener != null) gestureListener.onChartTranslate(e2, -distanceX, -distanceY);
                invalidate();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!scaleXEnabled) {
                    return false;
                }
                lastGesture = ChartTouchListener.ChartGesture.X_ZOOM;
                float factor = detector.getScaleFactor();
                viewPortHandler.zoom(factor, detector.getFocusX());
                if (gestureListener != null) gestureListener.onChartScale(null, factor, 1f);
                invalidate();
                return true;
            }
        });
    }

    // ---- data

    public CombinedData getData() { return data; }

    public void setData(CombinedData data) {
        this.data = data;
        highlighted = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public LineData getLineData() { return data == null ? null : data.getLineData(); }

    public ScatterData getScatterData() { return data == null ? null : data.getScatterData(); }

    public BarData getBarData() { return data == null ? null : data.getBarData(); }

    /** Recomputes the bounds of the data and the ranges of the axes, then redraws. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
            float xMin = data.getXMin();
            float xMax = data.getXMax();
            BarData bars = data.getBarData();
            if (bars != null && bars.getDataSetCount() > 0) {
                xMin -= bars.getBarWidth() / 2f;
                xMax += bars.getBarWidth() / 2f;
            }
            xAxis.calculate(xMin, xMax);
            axisLeft.calculate(yMin(YAxis.AxisDependency.LEFT), yMax(YAxis.AxisDependency.LEFT));
            axisRight.calculate(yMin(YAxis.AxisDependency.RIGHT), yMax(YAxis.AxisDependency.RIGHT));
        }
        Paint labelPaint = new Paint();
        labelPaint.setTextSize(Utils.convertDpToPixel(xAxis.getTextSize()));
        float labelHeight = labelPaint.getFontSpacing();
        float labelWidth = 0f;
        for (float value : xAxis.getLabelValues()) {
            labelWidth = Math.max(labelWidth, labelPaint.measureText(xAxis.getFormattedLabel(value)));
        }
        double angle = Math.toRadians(xAxis.getLabelRotationAngle());
        xAxis.mLabelRotatedHeight = (int) Math.ceil(Math.abs(labelWidth * Math.sin(angle)) + Math.abs(labelHeight * Math.cos(angle)));
        xAxis.mLabelRotatedWidth = (int) Math.ceil(Math.abs(labelWidth * Math.cos(angle)) + Math.abs(labelHeight * Math.sin(angle)));
        calculateOffsets();
        invalidate();
    }

    private float yMin(YAxis.AxisDependency dependency) {
        float min = Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            if (set.getAxisDependency() == dependency && set.getEntryCount() > 0) min = Math.min(min, set.getYMin());
        }
        return min;
    }

    private float yMax(YAxis.AxisDependency dependency) {
        float max = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            if (set.getAxisDependency() == dependency && set.getEntryCount() > 0) max = Math.max(max, set.getYMax());
        }
        return max;
    }

    private void calculateOffsets() {
        viewPortHandler.setChartDimens(getWidth(), getHeight());
        float min = Utils.convertDpToPixel(minOffset);
        float bottom = min + Utils.convertDpToPixel(extraBottomOffset);
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            bottom += xAxis.mLabelRotatedHeight + Utils.convertDpToPixel(xAxis.getYOffset());
        }
        viewPortHandler.restrainViewPort(
                min + Utils.convertDpToPixel(extraLeftOffset),
                min + Utils.convertDpToPixel(extraTopOffset),
                min + Utils.convertDpToPixel(extraRightOffset),
                bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateOffsets();
    }

    // ---- axes and parts

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public Legend getLegend() { return legend; }

    public Description getDescription() { return description; }

    public void setDescription(Description description) { this.description = description; }

    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }

    public RectF getContentRect() { return viewPortHandler.getContentRect(); }

    public Transformer getTransformer(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.RIGHT ? rightTransformer : leftTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) { xAxisRenderer = renderer; }

    public MPPointD getValuesByTouchPoint(float x, float y, YAxis.AxisDependency dependency) {
        return getTransformer(dependency).getValuesByTouchPoint(x, y);
    }

    public MPPointD getPixelForValues(float x, float y, YAxis.AxisDependency dependency) {
        return getTransformer(dependency).getPixelForValues(x, y);
    }

    // ---- highlight

    public void highlightValue(float x, int dataSetIndex, int stackIndex) {
        List<Highlight> list = new ArrayList<>();
        list.add(new Highlight(x, Float.NaN, dataSetIndex));
        highlightValues(list);
    }

    public void highlightValues(List<Highlight> highlights) {
        highlighted = highlights == null ? new ArrayList<Highlight>() : new ArrayList<>(highlights);
        invalidate();
    }

    public List<Highlight> getHighlighted() { return highlighted; }

    /** The entry, over all data sets, whose x lies closest to the touched x; null without data. */
    public Entry getEntryByTouchPoint(float x, float y) {
        if (data == null) return null;
        double touchedX = getValuesByTouchPoint(x, y, YAxis.AxisDependency.LEFT).x;
        Entry closest = null;
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            for (Entry entry : set.getEntries()) {
                if (closest == null || Math.abs(entry.getX() - touchedX) < Math.abs(closest.getX() - touchedX)) {
                    closest = entry;
                }
            }
        }
        return closest;
    }

    // ---- settings

    public void setOnChartGestureListener(OnChartGestureListener listener) { gestureListener = listener; }

    public OnChartGestureListener getOnChartGestureListener() { return gestureListener; }

    public void setNoDataText(String text) { noDataText = text; }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public boolean isDragEnabled() { return dragEnabled; }

    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() { return scaleXEnabled; }

    public void setScaleXEnabled(boolean enabled) { scaleXEnabled = enabled; }

    public boolean isScaleYEnabled() { return scaleYEnabled; }

    public void setScaleYEnabled(boolean enabled) { scaleYEnabled = enabled; }

    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    public boolean isHighlightPerTapEnabled() { return highlightPerTapEnabled; }

    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTapEnabled = enabled; }

    public boolean isHighlightPerDragEnabled() { return highlightPerDragEnabled; }

    public void setHighlightPerDragEnabled(boolean enabled) { highlightPerDragEnabled = enabled; }

    public void setClipDataToContent(boolean enabled) { clipDataToContent = enabled; }

    public void setClipHighlightsToContent(boolean enabled) { clipHighlightsToContent = enabled; }

    public void setMinOffset(float offset) { minOffset = offset; }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeftOffset = left;
        extraTopOffset = top;
        extraRightOffset = right;
        extraBottomOffset = bottom;
        calculateOffsets();
    }

    public float getExtraRightOffset() { return extraRightOffset; }

    public void setExtraRightOffset(float offset) {
        extraRightOffset = offset;
        calculateOffsets();
    }

    /** Zooms the x axis by scaleX around the pixel x; y zoom is not supported. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        viewPortHandler.zoom(scaleX, x);
        invalidate();
    }

    /** Scrolls so that the value x sits at the left edge of the content. */
    public void moveViewToX(float x) {
        float offset = leftTransformer.xToPixel(x) + viewPortHandler.getTransX() - viewPortHandler.contentLeft();
        viewPortHandler.setTransX(offset);
        invalidate();
    }

    // ---- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastGesture = ChartTouchListener.ChartGesture.NONE;
            if (gestureListener != null) gestureListener.onChartGestureStart(event, lastGesture);
        }
        if (scaleXEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (gestureListener != null) gestureListener.onChartGestureEnd(event, lastGesture);
        }
        return true;
    }

    // ---- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(Utils.convertDpToPixel(12f));
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        if (viewPortHandler.contentWidth() <= 0f) {
            calculateOffsets();
        }
        if (xAxis.isDrawGridLinesBehindDataEnabled()) xAxisRenderer.renderGridLines(canvas);
        drawYAxis(canvas, axisLeft, leftTransformer);
        drawYAxis(canvas, axisRight, rightTransformer);
        int save = canvas.save();
        if (clipDataToContent) canvas.clipRect(viewPortHandler.getContentRect());
        BarData bars = data.getBarData();
        if (bars != null) {
            for (IBarDataSet set : bars.getDataSets()) drawBars(canvas, (BarDataSet) set, bars.getBarWidth());
        }
        LineData lines = data.getLineData();
        if (lines != null) {
            for (ILineDataSet set : lines.getDataSets()) drawLine(canvas, set);
        }
        ScatterData scatter = data.getScatterData();
        if (scatter != null) {
            for (IScatterDataSet set : scatter.getDataSets()) drawScatter(canvas, set);
        }
        canvas.restoreToCount(save);
        drawHighlights(canvas);
        if (!xAxis.isDrawGridLinesBehindDataEnabled()) xAxisRenderer.renderGridLines(canvas);
        xAxisRenderer.renderAxisLine(canvas);
        xAxisRenderer.renderAxisLabels(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, Transformer transformer) {
        if (!axis.isEnabled()) return;
        paint.setStyle(Paint.Style.STROKE);
        float left = viewPortHandler.contentLeft();
        float right = viewPortHandler.contentRight();
        for (float value : axis.getLabelValues()) {
            float y = transformer.yToPixel(value);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                paint.setStrokeWidth(axis.getGridLineWidth());
                canvas.drawLine(left, y, right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axis.getTextColor());
                paint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
                boolean onLeft = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
                paint.setTextAlign(onLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(axis.getFormattedLabel(value), onLeft ? left - 4f : right + 4f, y, paint);
                paint.setStyle(Paint.Style.STROKE);
            }
        }
        if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum <= 0f && axis.mAxisMaximum >= 0f) {
            paint.setColor(axis.getZeroLineColor());
            paint.setStrokeWidth(1f);
            float y = transformer.yToPixel(0f);
            canvas.drawLine(left, y, right, y, paint);
        }
        for (LimitLine line : axis.getLimitLines()) {
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(Utils.convertDpToPixel(line.getLineWidth()));
            float y = transformer.yToPixel(line.getLimit());
            canvas.drawLine(left, y, right, y, paint);
        }
    }

    private void drawLine(Canvas canvas, ILineDataSet set) {
        if (set.getEntryCount() == 0) return;
        Transformer transformer = getTransformer(set.getAxisDependency());
        Path path = new Path();
        List<Entry> entries = set.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float x = transformer.xToPixel(e.getX());
            float y = transformer.yToPixel(e.getY());
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        if (set instanceof LineDataSet) {
            LineDataSet line = (LineDataSet) set;
            if (line.isDrawFilledEnabled()) {
                float fillY = line.getFillFormatter() != null
                        ? line.getFillFormatter().getFillLinePosition(set, this)
                        : Math.max(0f, getAxis(set.getAxisDependency()).mAxisMinimum);
                float fillPixel = transformer.yToPixel(fillY);
                Path fill = new Path(path);
                fill.lineTo(transformer.xToPixel(entries.get(entries.size() - 1).getX()), fillPixel);
                fill.lineTo(transformer.xToPixel(entries.get(0).getX()), fillPixel);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(line.getFillColor());
                paint.setAlpha(line.getFillAlpha());
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
            if (line.getLineWidth() <= 0f) return;
            paint.setStrokeWidth(Utils.convertDpToPixel(line.getLineWidth()));
        } else {
            paint.setStrokeWidth(Utils.convertDpToPixel(1f));
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
    }

    private YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    private void drawBars(Canvas canvas, BarDataSet set, float barWidth) {
        Transformer transformer = getTransformer(set.getAxisDependency());
        paint.setStyle(Paint.Style.FILL);
        List<com.github.mikephil.charting.data.BarEntry> entries = set.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            paint.setColor(set.getColor(i));
            float left = transformer.xToPixel(e.getX() - barWidth / 2f);
            float right = transformer.xToPixel(e.getX() + barWidth / 2f);
            float top = transformer.yToPixel(Math.max(e.getY(), 0f));
            float bottom = transformer.yToPixel(Math.min(e.getY(), 0f));
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    private void drawScatter(Canvas canvas, IScatterDataSet set) {
        Transformer transformer = getTransformer(set.getAxisDependency());
        float size = set instanceof ScatterDataSet ? ((ScatterDataSet) set).getScatterShapeSize() : 15f;
        List<Entry> entries = set.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float x = transformer.xToPixel(e.getX());
            float y = transformer.yToPixel(e.getY());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColors().isEmpty() ? Color.BLACK : set.getColors().get(i % set.getColors().size()));
            canvas.drawCircle(x, y, size / 2f, paint);
            if (set instanceof ScatterDataSet && ((ScatterDataSet) set).getScatterShapeHoleRadius() > 0f) {
                paint.setColor(((ScatterDataSet) set).getScatterShapeHoleColor());
                canvas.drawCircle(x, y, Utils.convertDpToPixel(((ScatterDataSet) set).getScatterShapeHoleRadius()), paint);
            }
        }
    }

    private void drawHighlights(Canvas canvas) {
        LineData lines = data.getLineData();
        for (Highlight h : highlighted) {
            ILineDataSet set = lines == null ? null : lines.getDataSetByIndex(h.getDataSetIndex());
            if (set instanceof LineDataSet && (!set.isHighlightEnabled() || !((LineDataSet) set).isVerticalHighlightIndicatorEnabled())) {
                continue;
            }
            float x = leftTransformer.xToPixel(h.getX());
            float extra = set instanceof LineDataSet ? ((LineDataSet) set).getHighlightLineExtraTopHeight() : 0f;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Utils.convertDpToPixel(1f));
            paint.setColor(set instanceof LineDataSet ? ((LineDataSet) set).getHighLightColor() : Color.BLACK);
            canvas.drawLine(x, viewPortHandler.contentTop() - extra, x, viewPortHandler.contentBottom(), paint);
        }
    }
}
