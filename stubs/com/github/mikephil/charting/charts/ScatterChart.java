// A stand-in for MPAndroidChart (not served on Maven Central): only the members the app calls, written from its callers.
package com.github.mikephil.charting.charts;

/** Only the shapes of scatter points are used by the app. */
public final class ScatterChart {
    public enum ScatterShape { SQUARE, CIRCLE, TRIANGLE, CROSS, X, CHEVRON_UP, CHEVRON_DOWN }

    private ScatterChart() {
    }
}
