/*
 * Builds an int table indexed by DeviceFamily ordinal, numbering DiveComputer 1,
 * StandaloneDiveComputer 2, Sensor 3 and Buoy 4. Unlisted constants read 0.
 */
package app.pairing3;

import com.garmin.android.apps.dive.devices.DeviceFamily;

/** Ordinal lookup table for switches over {@link DeviceFamily}. */
public abstract class DeviceFamilyMapping {
    /**
     * DeviceFamilyMapping2 puts Buoy at 3 and Sensor at 4, so each table only matches the case
     * numbers of its own switch.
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
            ordinals[DeviceFamily.Sensor.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DeviceFamily.Buoy.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$devices$DeviceFamily = ordinals;
    }
}
