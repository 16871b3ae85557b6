/*
 * Gives switch statements a fixed int for each SecurityType: OPEN maps to 1, WEP to 2, WPA to 3
 * and WPA2 to 4, and any other constant maps to 0.
 */
package wifisetup;

import com.garmin.proto.generated.WifiSetup;

// ordinal lookup table for switches over WifiSetup.SecurityType
public abstract class WifiSecurityTypeMap {
    public static final int[] $SwitchMap$com$garmin$proto$generated$WifiSetup$SecurityType;

    static {
        // Sized from the enum's run-time constant count, so every ordinal is a valid index and
        // unlisted constants stay 0.
        int[] iArr = new int[WifiSetup.SecurityType.values().length];
        // Each write has its own try, so a constant missing at run time leaves only its own slot
        // at 0 and class setup still succeeds.
        try {
            iArr[WifiSetup.SecurityType.OPEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[WifiSetup.SecurityType.WEP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[WifiSetup.SecurityType.WPA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[WifiSetup.SecurityType.WPA2.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$garmin$proto$generated$WifiSetup$SecurityType = iArr;
    }
}
