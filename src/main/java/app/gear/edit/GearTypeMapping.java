/*
 * Builds, once at class load, an array indexed by GearType ordinal that holds case numbers 1 to 4
 * for four listed constants and 0 for every other constant.
 */
package app.gear.edit;

import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType;

// Maps GearType ordinals to the case numbers used by switches over GearType.
public abstract class GearTypeMapping {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$network$gcs$dto$gear$GearType;

    static {
        int[] mapping = new int[GearType.values().length];
        // Each store has its own guard, so a constant that throws NoSuchFieldError skips only its
        // own entry and leaves that slot at 0.
        try {
            mapping[GearType.ExposureSuit.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[GearType.Glove.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[GearType.Hood.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[GearType.Boots.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$network$gcs$dto$gear$GearType = mapping;
    }
}
