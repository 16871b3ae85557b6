/*
 * Holds two ordinal-indexed lookup tables filled in one static initializer, so the first access to
 * either field builds both. DeviceFamilyScanFragment.State maps Searching 1, NotFound 2 and Found
 * 3. DeviceFamily maps DiveComputer 1, StandaloneDiveComputer 2, Sensor 3 and Buoy 4.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

import com.garmin.android.apps.dive.devices.DeviceFamily;

public abstract class DeviceFamilyScanSwitchMap {

    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$scanning$DeviceFamilyScanFragment$State;
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$devices$DeviceFamily;

    static {
        int[] stateMapping = new int[DeviceFamilyScanFragment.State.values().length];
        // Each entry has its own try, so a missing constant skips only that slot.
        try {
            stateMapping[DeviceFamilyScanFragment.State.Searching.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[DeviceFamilyScanFragment.State.NotFound.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[DeviceFamilyScanFragment.State.Found.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$scanning$DeviceFamilyScanFragment$State = stateMapping;
        // The table is sized by DeviceFamily.values(), so a family without an entry here reads 0.
        // For example, a fifth constant would read 0, not 5.
        int[] familyMapping = new int[DeviceFamily.values().length];
        try {
            familyMapping[DeviceFamily.DiveComputer.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            familyMapping[DeviceFamily.StandaloneDiveComputer.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            familyMapping[DeviceFamily.Sensor.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            familyMapping[DeviceFamily.Buoy.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$devices$DeviceFamily = familyMapping;
    }
}
