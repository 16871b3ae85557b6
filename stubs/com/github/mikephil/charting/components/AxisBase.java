// A stand-in for MPAndroidChart (not served on Maven Central): only the members the app calls, written from its callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import java.util.ArrayList;
import java.util.List;

/** An axis: its range, labels, grid and limit lines. */
public abstract class AxisBase extends ComponentBase {
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;
    public float mAxisRange = 0f;
    /** Decimals the labels need for the current range and label count. */
    public int mDecimals = 0;
    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    private int labelCount = 6;
    private boolean forceLabels = false;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private boolean drawGridLinesBehindData = true;
    private int gridColor = Color.GRAY;
    private float gridLineWidth = 1f;
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = 1f;
    private IAxisValueFormatter valueFormatter;
    private final List<LimitLine> limitLines = new ArrayList<>();

    public void setLabelCount(int count) { labelCount = Math.max(2, Math.min(25, count)); }

    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        forceLabels = force;
    }

    public int getLabelCount() { return labelCount; }

    public boolean isForceLabelsEnabled() { return forceLabels; }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }

    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }

    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }

    public boolean isDrawLabelsEnabled() { return drawLabels; }

    public void setDrawGridLinesBehindData(boolean enabled) { drawGridLinesBehindData = enabled; }

    public boolean isDrawGridLinesBehindDataEnabled() { return drawGridLinesBehindData; }

    public int getGridColor() { return gridColor; }

    public void setGridColor(int color) { gridColor = color; }

    public float getGridLineWidth() { return gridLineWidth; }

    public void setGridLineWidth(float width) { gridLineWidth = width; }

    public int getAxisLineColor() { return axisLineColor; }

    public void setAxisLineColor(int color) { axisLineColor = color; }

    public float getAxisLineWidth() { return axisLineWidth; }

    public void setAxisLineWidth(float width) { axisLineWidth = width; }

    public IAxisValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            valueFormatter = new DefaultAxisValueFormatter(mDecimals);
        }
        return valueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) { valueFormatter = formatter; }

    public void setDecimals(int decimals) { mDecimals = decimals; }

    public void addLimitLine(LimitLine line) { limitLines.add(line); }

    public void removeAllLimitLines() { limitLines.clear(); }

    public List<LimitLine> getLimitLines() { return limitLines; }

    public float getAxisMinimum() { return mAxisMinimum; }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    public float getAxisMaximum() { return mAxisMaximum; }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    public void resetAxisMinimum() { mCustomAxisMin = false; }

    public void resetAxisMaximum() { mCustomAxisMax = false; }

    /** Takes the data's range unless a bound was set, then works out the decimals of the labels. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (min > max || Float.isInfinite(min) || Float.isInfinite(max)) {
            min = mCustomAxisMin ? mAxisMinimum : 0f;
            max = mCustomAxisMax ? mAxisMaximum : 0f;
        }
        if (max == min && !(mCustomAxisMin && mCustomAxisMax)) {
            max = max + 1f;
            min = min - 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
        double interval = mAxisRange / Math.max(1, labelCount - 1);
        mDecimals = interval <= 0 ? 0 : Math.max(0, (int) Math.ceil(-Math.log10(interval)));
    }

    /** The values at which labels and grid lines go. */
    public float[] getLabelValues() {
        int count = labelCount;
        float[] values = new float[count];
        float step = count > 1 ? (mAxisMaximum - mAxisMinimum) / (count - 1) : 0f;
        for (int i = 0; i < count; i++) {
            values[i] = mAxisMinimum + step * i;
        }
        return values;
    }

    public String getFormattedLabel(float value) {
        return getValueFormatter().getFormattedValue(value, this);
    }
}
