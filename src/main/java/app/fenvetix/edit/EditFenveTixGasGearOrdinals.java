/*
 * Maps the Gas ordinal of EditFenveTixGroup to 1 and the Gear ordinal to 2, for a switch over
 * those two groups.
 */
package app.fenvetix.edit;

import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixGroup;

// Switch table over EditFenveTixGroup ordinals (gas and gear).
public abstract class EditFenveTixGasGearOrdinals {
    /**
     * Every other group ordinal stays 0, which means no case.
     */
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$logs$edit$EditFenveTixGroup;

    static {
        int[] ordinals = new int[EditFenveTixGroup.values().length];
        try {
            ordinals[EditFenveTixGroup.Gas.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EditFenveTixGroup.Gear.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$logs$edit$EditFenveTixGroup = ordinals;
    }
}
