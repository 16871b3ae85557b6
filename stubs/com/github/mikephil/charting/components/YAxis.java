// A stand-in for MPAndroidChart (not served on Maven Central): only the members the app calls, written from its callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A vertical axis, on the left or the right. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency dependency;
    private boolean drawZeroLine = false;
    private int zeroLineColor = Color.GRAY;
    private float zeroLineWidth = 1f;
    private float minWidth = 0f;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() { return dependency; }

    public void setDrawZeroLine(boolean enabled) { drawZeroLine = enabled; }

    public boolean isDrawZeroLineEnabled() { return drawZeroLine; }

    public int getZeroLineColor() { return zeroLineColor; }

    public void setZeroLineColor(int color) { zeroLineColor = color; }

    public float getZeroLineWidth() { return zeroLineWidth; }

    public void setZeroLineWidth(float width) { zeroLineWidth = width; }

    /** The smallest width in dp that the axis takes, whatever its labels. */
    public float getMinWidth() { return minWidth; }

    public void setMinWidth(float minWidth) { this.minWidth = minWidth; }
}
