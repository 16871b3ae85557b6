/*
 * Fills an int table during static initialization, keyed by DeviceFamily ordinal: DiveComputer 1,
 * StandaloneDiveComputer 2, Sensor 3 and Buoy 4.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

import com.garmin.android.apps.dive.devices.DeviceFamily;

// Ordinal lookup table for switches over DeviceFamily
public abstract class DeviceFamilyOrdinals {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$devices$DeviceFamily;

    static {
        int[] is = new int[DeviceFamily.values().length];
        // Each store has its own try, so a constant missing at run time (NoSuchFieldError) leaves
        // only its own slot at 0 while the others still fill.
        try {
            is[DeviceFamily.DiveComputer.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceFamily.StandaloneDiveComputer.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceFamily.Sensor.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceFamily.Buoy.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$devices$DeviceFamily = is;
    }
}
