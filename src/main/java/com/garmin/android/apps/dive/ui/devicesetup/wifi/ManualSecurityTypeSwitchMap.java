/*
 * Gives each WifiSecurityType constant a fixed int case number by ordinal (None 1, WPA 2, WPA2 3)
 * so code can branch on an int; a constant not listed keeps 0.
 */
package com.garmin.android.apps.dive.ui.devicesetup.wifi;

/**
 * Ordinal switch map for {@link WifiAddManualNetworkFragment.WifiSecurityType}.
 */
public abstract class ManualSecurityTypeSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$wifi$WifiAddManualNetworkFragment$WifiSecurityType;

    static {
        // The array is sized from values(), so every ordinal has a slot, and a caught
        // NoSuchFieldError leaves only that constant's slot at 0 instead of failing class
        // initialization.
        int[] is = new int[WifiAddManualNetworkFragment.WifiSecurityType.values().length];
        try {
            is[WifiAddManualNetworkFragment.WifiSecurityType.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[WifiAddManualNetworkFragment.WifiSecurityType.WPA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[WifiAddManualNetworkFragment.WifiSecurityType.WPA2.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$wifi$WifiAddManualNetworkFragment$WifiSecurityType = is;
    }
}
