/*
 * Builds a lookup table from message-number ordinals to case numbers 1 to 7 for seven listed
 * messages, and every other message number keeps 0. A switch over this table therefore sends
 * unlisted messages to its default branch.
 */
package app.renrilio;

import com.garmin.android.apps.dive.util.data.renrilio.RenrilioMessageNumber;

public abstract class RenrilioAlertSwitchMap {

    // Case index for each message number, indexed by ordinal.
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$util$data$renrilio$RenrilioMessageFormatter$RenrilioMessageNumber;

    static {
        // Sized from the enum when the class is initialized, so every constant's ordinal is a
        // valid index.
        int[] map = new int[RenrilioMessageNumber.values().length];
        try {
            // Each entry sits in its own try block, so a constant missing at run time leaves only
            // that slot at 0.
            map[RenrilioMessageNumber.ImComingToDiver.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.AtSurface.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.GoToDiver.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.Help.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.WaterTemperature.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.Conditions.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.HelpLegacy.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$util$data$renrilio$RenrilioMessageFormatter$RenrilioMessageNumber = map;
    }
}
