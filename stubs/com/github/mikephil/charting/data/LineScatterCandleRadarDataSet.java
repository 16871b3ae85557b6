// A stand-in for MPAndroidChart (not served on Maven Central): only the members the app calls, written from its callers.
package com.github.mikephil.charting.data;

import java.util.List;

/** A data set that can show highlight indicator lines through the selected entry. */
public abstract class LineScatterCandleRadarDataSet<T extends Entry> extends BarLineScatterCandleBubbleDataSet<T> {
    protected boolean mDrawVerticalHighlightIndicator = true;
    protected boolean mDrawHorizontalHighlightIndicator = true;
    protected float mHighlightLineWidth = 0.5f;
    protected float mHighlightLineExtraTopHeight = 0f;

    public LineScatterCandleRadarDataSet(List<T> entries, String label) {
        super(entries, label);
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) { mDrawHorizontalHighlightIndicator = enabled; }

    public void setDrawVerticalHighlightIndicator(boolean enabled) { mDrawVerticalHighlightIndicator = enabled; }

    public void setDrawHighlightIndicators(boolean enabled) {
        setDrawVerticalHighlightIndicator(enabled);
        setDrawHorizontalHighlightIndicator(enabled);
    }

    public boolean isVerticalHighlightIndicatorEnabled() { return mDrawVerticalHighlightIndicator; }

    public boolean isHorizontalHighlightIndicatorEnabled() { return mDrawHorizontalHighlightIndicator; }

    /** How far above the content top the vertical highlight line reaches. */
    public void setHighlightLineExtraTopHeight(float height) { mHighlightLineExtraTopHeight = height; }

    public float getHighlightLineExtraTopHeight() { return mHighlightLineExtraTopHeight; }
}
