/*
 * Maps EditPelsaLinChipsType ordinals to case numbers, Type to 1 and ExperienceLevel to 2, for
 * switches over that enum; any other constant's slot stays 0.
 */
package app.pelsalin.edit;

import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditPelsaLinChipsType;

public abstract class EditPelsaLinChipsSwitchMap {

    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$explore$drawer$edit$EditPelsaLinChipsType;

    static {
        int[] map = new int[EditPelsaLinChipsType.values().length];
        // Each entry has its own guard, so a constant absent at run time only skips its own slot.
        try {
            map[EditPelsaLinChipsType.Type.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[EditPelsaLinChipsType.ExperienceLevel.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$explore$drawer$edit$EditPelsaLinChipsType = map;
    }
}
