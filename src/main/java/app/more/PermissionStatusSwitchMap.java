/*
 * Maps each PermissionGroupStatus ordinal to a case number (ALLOWED 1, PARTIALLY_ALLOWED 2,
 * DENIED_DONT_ASK_AGAIN 3, DENIED 4) so a switch can use an int array. The array is sized from
 * values(), so any ordinal indexes in range.
 */
package app.more;

import com.garmin.android.apps.dive.util.permissions.PermissionGroupStatus;

public abstract class PermissionStatusSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$util$permissions$PermissionGroupStatus;

    static {
        int[] map = new int[PermissionGroupStatus.values().length];
        try {
            // A constant missing at run time raises a NoSuchFieldError, which is swallowed, so its
            // slot stays 0 and matches no case.
            map[PermissionGroupStatus.ALLOWED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[PermissionGroupStatus.PARTIALLY_ALLOWED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[PermissionGroupStatus.DENIED_DONT_ASK_AGAIN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[PermissionGroupStatus.DENIED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$garmin$android$apps$dive$util$permissions$PermissionGroupStatus = map;
    }
}
