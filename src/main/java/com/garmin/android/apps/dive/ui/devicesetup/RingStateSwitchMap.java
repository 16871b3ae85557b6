/*
 * Builds a lookup table indexed by each PairingDevicePhoto.RingState ordinal that gives Hidden 1,
 * Searching 2 and Found 3, so a switch over RingState can branch on these fixed numbers. A
 * constant missing at run time leaves its slot 0.
 */
package com.garmin.android.apps.dive.ui.devicesetup;

public abstract class RingStateSwitchMap {

    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$PairingDevicePhoto$RingState;

    static {
        int[] mapping = new int[PairingDevicePhoto.RingState.values().length];
        try {
            mapping[PairingDevicePhoto.RingState.Hidden.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PairingDevicePhoto.RingState.Searching.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PairingDevicePhoto.RingState.Found.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$PairingDevicePhoto$RingState = mapping;
    }
}
