/*
 * Maps DevicePairingApp ordinals to fixed case numbers, Dive 1, GCM 2 and Golf 3, built once in
 * the static initializer. A constant missing at run time keeps 0 and does not stop initialization.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

import com.garmin.android.apps.dive.ui.devicesetup.DevicePairingApp;

public abstract class DevicePairingAppSwitchMap {

    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$DevicePairingApp;

    static {
        int[] mapping = new int[DevicePairingApp.values().length];
        try {
            mapping[DevicePairingApp.Dive.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DevicePairingApp.GCM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DevicePairingApp.Golf.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$DevicePairingApp = mapping;
    }
}
