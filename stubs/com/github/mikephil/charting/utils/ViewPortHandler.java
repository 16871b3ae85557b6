// A stand-in for MPAndroidChart (not served on Maven Central): only the members the app calls, written from its callers.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The area of the view that holds the data, and the horizontal zoom and scroll applied to it. */
public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();
    protected float mChartWidth = 0f;
    protected float mChartHeight = 0f;
    private float scaleX = 1f;
    private float transX = 0f;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
        clampTranslation();
    }

    public RectF getContentRect() { return mContentRect; }

    public float contentLeft() { return mContentRect.left; }

    public float contentRight() { return mContentRect.right; }

    public float contentTop() { return mContentRect.top; }

    public float contentBottom() { return mContentRect.bottom; }

    public float contentWidth() { return mContentRect.width(); }

    public float contentHeight() { return mContentRect.height(); }

    public boolean isInBoundsX(float x) {
        return x >= mContentRect.left - 1f && x <= mContentRect.right + 1f;
    }

    public boolean isInBoundsY(float y) {
        return y >= mContentRect.top && y <= mContentRect.bottom;
    }

    public float getScaleX() { return scaleX; }

    /** The content is drawn this many pixels to the left of its unscrolled place. */
    public float getTransX() { return transX; }

    /** Zooms by factor around the pixel x (scaling of y is not supported). */
    public void zoom(float factor, float pivotX) {
        float newScale = Math.max(1f, scaleX * factor);
        float applied = newScale / scaleX;
        transX = (transX + pivotX - mContentRect.left) * applied - (pivotX - mContentRect.left);
        scaleX = newScale;
        clampTranslation();
    }

    public void translate(float dx) {
        transX -= dx;
        clampTranslation();
    }

    public void setTransX(float value) {
        transX = value;
        clampTranslation();
    }

    private void clampTranslation() {
        float max = mContentRect.width() * (scaleX - 1f);
        transX = Math.max(0f, Math.min(max, transX));
    }
}
