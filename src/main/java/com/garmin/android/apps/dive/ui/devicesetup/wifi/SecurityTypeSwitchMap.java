/*
 * Numbers the WifiSetup.SecurityType constants by ordinal for int branching: OPEN 1, WPA 2, WPA2
 * 3, and any other constant 0.
 */
package com.garmin.android.apps.dive.ui.devicesetup.wifi;

import com.garmin.proto.generated.WifiSetup;

/**
 * Ordinal switch map for {@link WifiSetup.SecurityType}.
 */
public abstract class SecurityTypeSwitchMap {
    public static final int[] $SwitchMap$com$garmin$proto$generated$WifiSetup$SecurityType;

    static {
        // Each assignment is guarded on its own, so one constant missing at run time leaves only
        // its slot at 0 while the rest are still filled.
        int[] is = new int[WifiSetup.SecurityType.values().length];
        try {
            is[WifiSetup.SecurityType.OPEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[WifiSetup.SecurityType.WPA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[WifiSetup.SecurityType.WPA2.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$garmin$proto$generated$WifiSetup$SecurityType = is;
    }
}
