/*
 * Maps each DiveType ordinal to a fixed case number from 1 to 9, so a switch over DiveType can
 * branch on stable numbers. Ordinals without an entry stay 0.
 */
package app.fenvetix.edit;

import com.garmin.android.apps.dive.type.DiveType;

// Switch table over DiveType ordinals.
public abstract class DiveTypeOrdinals {
    /**
     * Indexed by DiveType.ordinal(). A 0 means that constant has no case here.
     */
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$type$DiveType;

    static {
        int[] ordinals = new int[DiveType.values().length];
        // Each assignment has its own try, so if a constant is absent at run time,
        // NoSuchFieldError drops only that entry and the other entries are still filled.
        try {
            ordinals[DiveType.SINGLE_GAS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DiveType.MULTI_GAS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DiveType.GAUGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DiveType.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DiveType.$UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DiveType.APNEA.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DiveType.APNEA_HUNT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DiveType.CCR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DiveType.POOL_APNEA.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$type$DiveType = ordinals;
    }
}
