// A stand-in for MPAndroidChart (not served on Maven Central): only the members the app calls, written from its callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.List;

/** Line, scatter and bar data drawn together on one chart. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private LineData lineData;
    private ScatterData scatterData;
    private BarData barData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        lineData = data;
        notifyDataChanged();
    }

    public void setData(ScatterData data) {
        scatterData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        barData = data;
        notifyDataChanged();
    }

    public LineData getLineData() { return lineData; }

    public ScatterData getScatterData() { return scatterData; }

    public BarData getBarData() { return barData; }

    public List<ChartData> getAllData() {
        List<ChartData> all = new ArrayList<>();
        if (lineData != null) all.add(lineData);
        if (barData != null) all.add(barData);
        if (scatterData != null) all.add(scatterData);
        return all;
    }

    @Override
    public void notifyDataChanged() {
        mDataSets = new ArrayList<>();
        for (ChartData data : getAllData()) {
            data.notifyDataChanged();
            mDataSets.addAll(data.getDataSets());
        }
        calcMinMax();
    }

    /** Removes the set from whichever of the parts holds it. */
    @Override
    public boolean removeDataSet(IDataSet<? extends Entry> dataSet) {
        boolean removed = false;
        for (ChartData data : getAllData()) {
            if (data.getDataSets().contains(dataSet)) {
                removed = data.removeDataSet(dataSet) || removed;
            }
        }
        if (removed) {
            notifyDataChanged();
        }
        return removed;
    }
}
