/*
 * Builds two tables, indexed by enum ordinal, that turn PermissionGroup and PermissionGroupStatus
 * constants into fixed case numbers from 1 to 4. A switch can then branch on these numbers instead
 * of on ordinals.
 */
package app.devicesetup;

import com.garmin.android.apps.dive.util.permissions.PermissionGroup;
import com.garmin.android.apps.dive.util.permissions.PermissionGroupStatus;

/**
 * Switch tables mapping permission groups and their statuses to case indices.
 */
public abstract class PermissionSwitchMaps {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$util$permissions$PermissionGroup;
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$util$permissions$PermissionGroupStatus;

    static {
        // Each array is sized to the enum's constant count at run time and starts as all zeros.
        // Any constant not listed here maps to 0, which matches no numbered case. CALL_LOG maps to
        // 1 whatever its ordinal is.
        int[] groupCases = new int[PermissionGroup.values().length];
        try {
            // Each entry has its own try block, so if a constant is missing at run time, the
            // NoSuchFieldError skips only that entry and the rest of the table is still filled.
            groupCases[PermissionGroup.CALL_LOG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            groupCases[PermissionGroup.PHONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            groupCases[PermissionGroup.SMS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            groupCases[PermissionGroup.CALENDAR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$util$permissions$PermissionGroup = groupCases;
        // Statuses work the same way: ALLOWED, PARTIALLY_ALLOWED, DENIED and DENIED_DONT_ASK_AGAIN
        // become 1 to 4, and any other status stays 0.
        int[] statusCases = new int[PermissionGroupStatus.values().length];
        try {
            statusCases[PermissionGroupStatus.ALLOWED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusCases[PermissionGroupStatus.PARTIALLY_ALLOWED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusCases[PermissionGroupStatus.DENIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusCases[PermissionGroupStatus.DENIED_DONT_ASK_AGAIN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$util$permissions$PermissionGroupStatus = statusCases;
    }
}
