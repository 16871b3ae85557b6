/*
 * Builds an int table indexed by DeviceFamily ordinal, numbering DiveComputer 1,
 * StandaloneDiveComputer 2, Buoy 3 and Sensor 4. Unlisted constants read 0.
 */
package app.pairing3;

import com.garmin.android.apps.dive.devices.DeviceFamily;

/** Ordinal lookup table for switches over {@link DeviceFamily}. */
public abstract class DeviceFamilyMapping2 {
    /**
     * The numbering differs from DeviceFamilyMapping, which puts Sensor at 3 and Buoy at 4, so the
     * two tables can't be swapped.
     */
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$devices$DeviceFamily;

    static {
        int[] ordinals = new int[DeviceFamily.values().length];
        try {
            ordinals[DeviceFamily.DiveComputer.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DeviceFamily.StandaloneDiveComputer.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DeviceFamily.Buoy.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DeviceFamily.Sensor.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$devices$DeviceFamily = ordinals;
    }
}
