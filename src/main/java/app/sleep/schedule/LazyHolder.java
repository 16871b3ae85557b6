/*
 * Holds one lazily built, process-wide map from sleep window frequency to day of week, produced by
 * SwitchedSupplier(27) on first access.
 */
package app.sleep.schedule;

import java.util.Map;

import kotlin.Lazy;
import app.diagnostic.support.SwitchedSupplier;
import kotlin.LazyKt;
import com.garmin.android.apps.dive.util.DayOfWeek;
import serializers.SleepWindowFrequency;

public abstract class LazyHolder {
   @SuppressWarnings("unchecked")
   public static final Lazy<Map<SleepWindowFrequency, DayOfWeek>> lazyBuilder = (Lazy) LazyKt.lazy(new SwitchedSupplier(27));
}
