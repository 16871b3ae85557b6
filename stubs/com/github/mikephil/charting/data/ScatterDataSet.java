// A stand-in for MPAndroidChart (not served on Maven Central): only the members the app calls, written from its callers.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import java.util.ArrayList;
import java.util.List;

/** Points drawn as shapes of one size, optionally with a hole. */
public class ScatterDataSet extends LineScatterCandleRadarDataSet<Entry> implements IScatterDataSet {
    private ScatterChart.ScatterShape shape = ScatterChart.ScatterShape.SQUARE;
    private float shapeSize = 15f;
    private float holeRadius = 0f;
    private int holeColor = Color.TRANSPARENT;

    public ScatterDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    @Override
    public DataSet<Entry> copy() {
        ScatterDataSet copy = new ScatterDataSet(new ArrayList<>(mEntries), getLabel());
        copyTo(copy);
        copy.shape = shape;
        copy.shapeSize = shapeSize;
        copy.holeRadius = holeRadius;
        copy.holeColor = holeColor;
        copy.mHighLightColor = mHighLightColor;
        copy.mDrawVerticalHighlightIndicator = mDrawVerticalHighlightIndicator;
        copy.mDrawHorizontalHighlightIndicator = mDrawHorizontalHighlightIndicator;
        return copy;
    }

    public void setScatterShape(ScatterChart.ScatterShape shape) { this.shape = shape; }

    public ScatterChart.ScatterShape getScatterShape() { return shape; }

    public void setScatterShapeSize(float size) { shapeSize = size; }

    public float getScatterShapeSize() { return shapeSize; }

    public void setScatterShapeHoleRadius(float radius) { holeRadius = radius; }

    public float getScatterShapeHoleRadius() { return holeRadius; }

    public void setScatterShapeHoleColor(int color) { holeColor = color; }

    public int getScatterShapeHoleColor() { return holeColor; }
}
