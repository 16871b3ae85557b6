/*
 * Holds one gauge section as a proportion plus a color packed in a long. Equality, hashing and
 * text use ValueClasses helpers for the color and the Float methods for the proportion, so two
 * sections are equal only when both fields match.
 */
package com.garmin.android.apps.dive.ui.common.compose.gaksubs;

import app.compose.ValueClasses;
import androidx.compose.ui.graphics.Color;

public final class GaugeSection {
    public final long color;
    public final float proportion;

    public GaugeSection(float proportion, long color) {
        this.proportion = proportion;
        this.color = color;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GaugeSection)) {
            return false;
        }
        GaugeSection gaugeSection = (GaugeSection) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, unlike ==, which
        // keeps equals in line with Float.hashCode.
        return Float.compare(this.proportion, gaugeSection.proportion) == 0 && ValueClasses.colorEquals(this.color, gaugeSection.color);
    }

    @Override
    public final int hashCode() {
        return ValueClasses.colorHashCode(this.color) + (Float.hashCode(this.proportion) * 31);
    }

    @Override
    public final String toString() {
        String str = ValueClasses.colorToString(this.color);
        return "GaugeSection(proportion=" + this.proportion + ", color=" + str + ")";
    }
}
