package com.garmin.android.gfdi.devicesettings;

/**
 * Holds an optional override of the next DST start or end date.
 */
public class DstOverride {
    /**
     * This picks which transition the override replaces, and it defaults to the start. The value
     * is static, so it is shared by every message built in the process.
     */
    public static boolean sIsDstStart = true;
    /**
     * -1 means no override. SetDeviceSettingsMessage substitutes this value only when it differs
     * from -1.
     */
    public static long sDstOverride = -1;

    public static long getDstOverride() {
        return sDstOverride;
    }

    public static boolean isDstStart() {
        return sIsDstStart;
    }

    /**
     * Overrides the next DST date.
     * @param overrideValue the next DST start/end date in milliseconds UTC time
     */
    public static void setDstOverride(long overrideValue) {
        sDstOverride = overrideValue;
    }

    /**
     * Sets which DST date the override applies to.
     * @param isDstStart whether it's the next start or end date when the override is used
     */
    public static void setIsDstStart(boolean isDstStart) {
        sIsDstStart = isDstStart;
    }
}
