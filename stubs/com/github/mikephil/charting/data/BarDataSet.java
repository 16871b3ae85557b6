// A stand-in for MPAndroidChart (not served on Maven Central): only the members the app calls, written from its callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.ArrayList;
import java.util.List;

/** Bars, one for each entry. */
public class BarDataSet extends BarLineScatterCandleBubbleDataSet<BarEntry> implements IBarDataSet {
    private int highLightAlpha = 120;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    @Override
    public DataSet<BarEntry> copy() {
        BarDataSet copy = new BarDataSet(new ArrayList<>(mEntries), getLabel());
        copyTo(copy);
        copy.highLightAlpha = highLightAlpha;
        copy.mHighLightColor = mHighLightColor;
        return copy;
    }

    public void setHighLightAlpha(int alpha) { highLightAlpha = alpha; }

    public int getHighLightAlpha() { return highLightAlpha; }
}
