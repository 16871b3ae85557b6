/*
 * Builds a lookup table from message-number ordinals to case numbers 1 to 6 for six listed
 * messages. Every other ordinal stays 0, so a switch sends it to its default branch. Numbers are
 * local to this table: Warnings is 6 here but 32 in RenrilioMessageSwitchMap.
 */
package app.renrilio;

import com.garmin.android.apps.dive.util.data.renrilio.RenrilioMessageNumber;

public abstract class RenrilioQuerySwitchMap {

    // Case index for each message number, indexed by ordinal.
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$util$data$renrilio$RenrilioMessageFormatter$RenrilioMessageNumber;

    static {
        // A constant missing at run time makes only its own try block fail, leaving that one slot
        // at 0.
        int[] map = new int[RenrilioMessageNumber.values().length];
        try {
            map[RenrilioMessageNumber.MyStatus.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.MyLocation.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.GoToLocation.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.SignalLocation.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.Tether.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.Warnings.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$util$data$renrilio$RenrilioMessageFormatter$RenrilioMessageNumber = map;
    }
}
