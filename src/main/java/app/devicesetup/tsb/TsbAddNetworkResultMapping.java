/*
 * Builds a table from each AddNetworkResult constant's ordinal to a case number from 1 to 6, so a
 * switch can branch on the enum through plain ints. The table is filled once, when the class
 * loads. An ordinal with no entry keeps 0, which no case uses.
 */
package app.devicesetup.tsb;

import com.garmin.android.apps.dive.ui.devicesetup.tsb.AddNetworkResult;

public abstract class TsbAddNetworkResultMapping {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$tsb$TsbSetupHelper$AddNetworkResult;

    static {
        int[] mapping = new int[AddNetworkResult.values().length];
        // Each store has its own try, so a constant that no longer exists is skipped and the other
        // entries are still filled.
        try {
            mapping[AddNetworkResult.SaveFailed.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AddNetworkResult.Unknown.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AddNetworkResult.AlreadyExists.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AddNetworkResult.Timeout.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AddNetworkResult.Success.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AddNetworkResult.Declined.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$tsb$TsbSetupHelper$AddNetworkResult = mapping;
    }
}
