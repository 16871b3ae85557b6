/*
 * Holds the same ordinal table as EditPelsaLinChipsSwitchMap in a separate array, with Type as 1,
 * ExperienceLevel as 2 and other constants as 0.
 */
package app.pelsalin.edit;

import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditPelsaLinChipsType;

public abstract class EditPelsaLinChipsSwitchMapCopy {

    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$explore$drawer$edit$EditPelsaLinChipsType;

    static {
        int[] map = new int[EditPelsaLinChipsType.values().length];
        // A constant absent at run time leaves only its own slot at 0.
        try {
            map[EditPelsaLinChipsType.Type.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[EditPelsaLinChipsType.ExperienceLevel.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$explore$drawer$edit$EditPelsaLinChipsType = map;
    }
}
