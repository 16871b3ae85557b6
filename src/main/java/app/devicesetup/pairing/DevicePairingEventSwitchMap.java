/*
 * Builds a static table, once when the class loads, that maps each DevicePairingEvent ordinal to a
 * dense case number from 1 to 10, from Started through DeviceFailure. It lets a switch over that
 * enum jump by ordinal.
 */
package app.devicesetup.pairing;

import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingEvent;

public abstract class DevicePairingEventSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$pairing$DevicePairingEvent;

    static {
        // The array is sized by values().length, so every ordinal is a valid index. Any constant
        // not listed here keeps the value 0.
        int[] is = new int[DevicePairingEvent.values().length];
        try {
            // Each assignment catches NoSuchFieldError. If a constant is absent at run time, its
            // slot stays 0 and class initialization still succeeds.
            is[DevicePairingEvent.Started.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DevicePairingEvent.Connecting.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[DevicePairingEvent.Connected.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[DevicePairingEvent.RetrievingXml.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[DevicePairingEvent.RetrievedXml.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[DevicePairingEvent.Registered.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[DevicePairingEvent.SyncFinished.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[DevicePairingEvent.Completed.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[DevicePairingEvent.NetworkFailure.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[DevicePairingEvent.DeviceFailure.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$pairing$DevicePairingEvent = is;
    }
}
