// A stand-in for MPAndroidChart (not served on Maven Central): only the members the app calls, written from its callers.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/** A bar value at x, with an optional icon drawn at its top. */
public class BarEntry extends Entry {
    private Drawable icon;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Drawable icon) {
        super(x, y);
        this.icon = icon;
    }

    public Drawable getIcon() { return icon; }
}
