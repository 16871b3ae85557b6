/*
 * Builds an int table indexed by DevicePairingApp ordinal that gives Dive 1, GCM 2 and Golf 3.
 * Every other constant reads 0.
 */
package app.pairing3;

import com.garmin.android.apps.dive.ui.devicesetup.DevicePairingApp;

/** Ordinal lookup table for switches over {@link DevicePairingApp}. */
public abstract class DevicePairingAppMapping {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$DevicePairingApp;

    static {
        int[] ordinals = new int[DevicePairingApp.values().length];
        // A NoSuchFieldError leaves that slot at 0 rather than failing class loading.
        try {
            ordinals[DevicePairingApp.Dive.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DevicePairingApp.GCM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DevicePairingApp.Golf.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$DevicePairingApp = ordinals;
    }
}
