// A stand-in for MPAndroidChart (not served on Maven Central): only the members the app calls, written from its callers.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

/** What a fill formatter may ask of the chart that draws the line. */
public interface LineDataProvider {
    LineData getLineData();
}
