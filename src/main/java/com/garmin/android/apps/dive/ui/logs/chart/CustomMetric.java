/*
 * DiveMetric subtype identified only by its line colour. Equality and hash code both use lineColor
 * alone, so two instances with the same colour are interchangeable as map or set keys.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

import app.onboarding3.Utils2;

public final class CustomMetric extends DiveMetric {
    public final int lineColor;

    public CustomMetric(int i) {
        this.lineColor = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object that is not a CustomMetric is unequal, including other DiveMetric subtypes.
        if (!(obj instanceof CustomMetric)) {
            return false;
        }
        CustomMetric customMetric = (CustomMetric) obj;
        return this.lineColor == customMetric.lineColor;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.lineColor);
    }

    @Override
    public final String toString() {
        // The text starts with DepthProfile(lineColor= rather than the class name. The helper
        // receives the builder, the closing parenthesis and the colour.
        StringBuilder sb = new StringBuilder("DepthProfile(lineColor=");
        return Utils2.appendIntThenString(sb, ")", this.lineColor);
    }
}
