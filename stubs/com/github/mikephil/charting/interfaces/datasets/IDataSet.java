// A stand-in for MPAndroidChart (not served on Maven Central): only the members the app calls, written from its callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import java.util.List;

/** A list of entries drawn as one series. */
public interface IDataSet<T extends Entry> {
    List<T> getEntries();

    int getEntryCount();

    T getEntryForIndex(int index);

    /** The entry whose x is closest to x; among equal x values the one closest to closestToY. Null when empty. */
    T getEntryForXValue(float x, float closestToY);

    boolean addEntry(T entry);

    boolean removeEntry(T entry);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    void calcMinMax();

    YAxis.AxisDependency getAxisDependency();

    void setAxisDependency(YAxis.AxisDependency dependency);

    boolean isHighlightEnabled();

    void setHighlightEnabled(boolean enabled);

    void setDrawValues(boolean draw);

    List<Integer> getColors();

    int getColor();

    String getLabel();
}
