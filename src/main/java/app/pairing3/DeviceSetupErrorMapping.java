/*
 * Builds an int table indexed by DeviceSetupError ordinal: NetworkGeneric maps to 1, DeviceGeneric
 * to 2, and any other constant stays 0, each guarded against a missing field.
 */
package app.pairing3;

import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupError;

/** Ordinal lookup table for switches over {@link DeviceSetupError}. */
public abstract class DeviceSetupErrorMapping {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$DeviceSetupError;

    static {
        int[] ordinals = new int[DeviceSetupError.values().length];
        try {
            ordinals[DeviceSetupError.NetworkGeneric.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DeviceSetupError.DeviceGeneric.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$DeviceSetupError = ordinals;
    }
}
