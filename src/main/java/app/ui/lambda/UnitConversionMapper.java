package app.ui.lambda;

import com.garmin.android.apps.dive.util.data.Measurements;

import kotlin.jvm.functions.Function2;

import app.measurement.Measurement;
import app.measurement.MeasurementSystemResolver;

/**
 * Picks either the metric or the imperial figure fixed at construction. The unit is the same for
 * both systems.
 */
public final class UnitConversionMapper implements Function2<Boolean, Measurement, Measurement> {
    public final double imperialValue;

    public final Measurements.Unit unit;
    public final double value;

    public UnitConversionMapper(double d, double d2, Measurements.Unit unit) {
        this.value = d;
        this.imperialValue = d2;
        this.unit = unit;
    }

    @Override
    public final Measurement invoke(Boolean bool, Measurement old) {
        boolean isMetric = bool.booleanValue();
        return new Measurement(Double.valueOf(isMetric ? this.value : this.imperialValue), this.unit, MeasurementSystemResolver.systemFor(isMetric));
    }
}
