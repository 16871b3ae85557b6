/*
 * Lookup table from each Measurements.Rate ordinal to a case number: Seconds maps to 1, Minutes to
 * 2, and any other constant to 0. Each catch lets the table still load if that constant is missing
 * from the enum at runtime.
 */
package app.measurement;

import com.garmin.android.apps.dive.util.data.Measurements;

public abstract class RateSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$util$data$Measurements$Rate;

    static {
        int[] iArr = new int[Measurements.Rate.values().length];
        try {
            iArr[Measurements.Rate.Seconds.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Measurements.Rate.Minutes.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$util$data$Measurements$Rate = iArr;
    }
}
