/*
 * Builds an int table during static initialization, keyed by TroubleshootingItems ordinal. It
 * numbers eight items from 1 to 8, from PhoneToggleBluetooth through KeepDeviceNameAndPhoneClose.
 * Switches over these items can then branch on fixed numbers whatever order the enum declares them
 * in.
 */
package com.garmin.android.apps.dive.ui.devicesetup.troubleshooting;

// Ordinal lookup table for switches over TroubleshootingItems
public abstract class TroubleshootingItemsOrdinals {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$troubleshooting$TroubleshootingFragment$TroubleshootingItems;

    static {
        // Sized from values(), so any constant not assigned below keeps the default 0.
        int[] is = new int[TroubleshootingFragment.TroubleshootingItems.values().length];
        // Each assignment has its own try, so a constant missing at run time leaves only its slot
        // at 0 and does not stop the rest.
        try {
            is[TroubleshootingFragment.TroubleshootingItems.PhoneToggleBluetooth.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            is[TroubleshootingFragment.TroubleshootingItems.DeviceRestart.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            is[TroubleshootingFragment.TroubleshootingItems.AppRestart.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        try {
            is[TroubleshootingFragment.TroubleshootingItems.PhoneRestart.ordinal()] = 4;
        } catch (NoSuchFieldError e1) {}
        try {
            is[TroubleshootingFragment.TroubleshootingItems.RemoveFromBluetooth.ordinal()] = 5;
        } catch (NoSuchFieldError e1) {}
        try {
            is[TroubleshootingFragment.TroubleshootingItems.DeviceDigitCode.ordinal()] = 6;
        } catch (NoSuchFieldError e1) {}
        try {
            is[TroubleshootingFragment.TroubleshootingItems.CheckDeviceLowPowerMode.ordinal()] = 7;
        } catch (NoSuchFieldError e1) {}
        // The last entry gets 8, which is the highest number in the table.
        try {
            is[TroubleshootingFragment.TroubleshootingItems.KeepDeviceNameAndPhoneClose.ordinal()] = 8;
        } catch (NoSuchFieldError e1) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$troubleshooting$TroubleshootingFragment$TroubleshootingItems = is;
    }
}
