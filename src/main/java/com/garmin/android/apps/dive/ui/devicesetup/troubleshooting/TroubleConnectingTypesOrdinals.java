/*
 * Builds an int table during static initialization, keyed by TroubleshootingTypes ordinal:
 * Wearable 1, Transmitter 2 and Buoy 3. Switches over these types can then use fixed case numbers.
 */
package com.garmin.android.apps.dive.ui.devicesetup.troubleshooting;

// Ordinal lookup table for switches over TroubleshootingTypes
public abstract class TroubleConnectingTypesOrdinals {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$troubleshooting$TroubleConnectingMoreInfoActivity$TroubleshootingTypes;

    static {
        // Sized from values() so every constant has a slot, and an unlisted constant reads 0.
        int[] is = new int[TroubleConnectingMoreInfoActivity.TroubleshootingTypes.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is caught so only its own
        // slot stays 0.
        try {
            is[TroubleConnectingMoreInfoActivity.TroubleshootingTypes.Wearable.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[TroubleConnectingMoreInfoActivity.TroubleshootingTypes.Transmitter.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[TroubleConnectingMoreInfoActivity.TroubleshootingTypes.Buoy.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$troubleshooting$TroubleConnectingMoreInfoActivity$TroubleshootingTypes = is;
    }
}
