/*
 * Switch table for PreDiveCheckState: NotPaired maps to 1, PermissionOff to 2, Good to 3, and
 * every other constant keeps 0. Each entry sits in its own try, so a constant missing at run time
 * only leaves its slot at 0.
 */
package tsb;

import com.garmin.android.apps.dive.ui.tsb.PreDiveCheckState;

public abstract class PreDiveCheckStateMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$tsb$PreDiveCheckState;

    static {
        int[] map = new int[PreDiveCheckState.values().length];
        try {
            map[PreDiveCheckState.NotPaired.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreDiveCheckState.PermissionOff.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreDiveCheckState.Good.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$tsb$PreDiveCheckState = map;
    }
}
