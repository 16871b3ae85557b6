/*
 * Maps an isMetric flag to a new Measurement. True picks value and false picks imperialValue. The
 * unit stays fixed, and the system comes from MeasurementSystemResolver.systemFor. The old
 * measurement argument is never read.
 */
package app.ui.lambda;

import com.garmin.android.apps.dive.util.data.Measurements;

import kotlin.jvm.functions.Function2;

import app.measurement.Measurement;
import app.measurement.MeasurementSystemResolver;

public final class UnitConversionMapper implements Function2<Boolean, Measurement, Measurement> {
    public final double imperialValue;

    public final Measurements.Unit unit;
    public final double value;

    public UnitConversionMapper(double value, double imperialValue, Measurements.Unit unit) {
        this.value = value;
        this.imperialValue = imperialValue;
        this.unit = unit;
    }

    @Override
    public final Measurement invoke(Boolean isMetricArg, Measurement old) {
        // Unboxing throws NullPointerException if the flag is null.
        boolean isMetric = isMetricArg.booleanValue();
        // For example, value 10.0 and imperialValue 32.8 with false yield 32.8 under
        // systemFor(false).
        return new Measurement(Double.valueOf(isMetric ? this.value : this.imperialValue), this.unit, MeasurementSystemResolver.systemFor(isMetric));
    }
}
