// A stand-in for MPAndroidChart (not served on Maven Central): only the members the app calls, written from its callers.
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.components.AxisBase;

/** Maps values of one y axis and the x axis to pixels and back. */
public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private final AxisBase xAxis;
    private final AxisBase yAxis;

    public Transformer(ViewPortHandler viewPortHandler, AxisBase xAxis, AxisBase yAxis) {
        this.mViewPortHandler = viewPortHandler;
        this.xAxis = xAxis;
        this.yAxis = yAxis;
    }

    private float xRange() {
        float range = xAxis.mAxisMaximum - xAxis.mAxisMinimum;
        return range == 0f ? 1f : range;
    }

    private float yRange() {
        float range = yAxis.mAxisMaximum - yAxis.mAxisMinimum;
        return range == 0f ? 1f : range;
    }

    public float xToPixel(float x) {
        float width = mViewPortHandler.contentWidth() * mViewPortHandler.getScaleX();
        return mViewPortHandler.contentLeft() + (x - xAxis.mAxisMinimum) / xRange() * width - mViewPortHandler.getTransX();
    }

    public float yToPixel(float y) {
        return mViewPortHandler.contentBottom() - (y - yAxis.mAxisMinimum) / yRange() * mViewPortHandler.contentHeight();
    }

    /** Turns pairs of values (x, y, x, y, ...) into pixels in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = xToPixel(pts[i]);
            pts[i + 1] = yToPixel(pts[i + 1]);
        }
    }

    public MPPointD getPixelForValues(float x, float y) {
        return MPPointD.getInstance(xToPixel(x), yToPixel(y));
    }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        float width = mViewPortHandler.contentWidth() * mViewPortHandler.getScaleX();
        double valueX = width == 0f ? xAxis.mAxisMinimum
                : xAxis.mAxisMinimum + (x + mViewPortHandler.getTransX() - mViewPortHandler.contentLeft()) / width * xRange();
        float height = mViewPortHandler.contentHeight();
        double valueY = height == 0f ? yAxis.mAxisMinimum
                : yAxis.mAxisMinimum + (mViewPortHandler.contentBottom() - y) / height * yRange();
        return MPPointD.getInstance(valueX, valueY);
    }
}
