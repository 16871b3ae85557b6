/*
 * Builds a lookup table from message-number ordinals to case numbers 1 to 34, one per listed
 * message, for use in a switch. Each entry is set in its own try block. A constant absent from the
 * enum at run time throws NoSuchFieldError for that entry alone; the error is swallowed and the
 * slot stays 0. Ordinals that are not listed also stay 0 and fall to the switch's default branch.
 */
package app.renrilio;

import com.garmin.android.apps.dive.util.data.renrilio.RenrilioMessageNumber;

public abstract class RenrilioMessageSwitchMap {

    // Case index for each message number, indexed by ordinal.
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$util$data$renrilio$RenrilioMessageFormatter$RenrilioMessageNumber;

    static {
        // values().length gives one slot per enum constant, so every ordinal is a valid index even
        // if constants are added.
        int[] map = new int[RenrilioMessageNumber.values().length];
        try {
            // For example, if Ping has ordinal 0, map[0] becomes 1, and a switch reading
            // map[Ping.ordinal()] takes case 1.
            map[RenrilioMessageNumber.Ping.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.No.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.Wait.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.SignalLocation.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.TurnDive.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.ProceedWithDive.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.ImComingToDiver.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.AtSurface.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // Case numbers are local to each table. MyLocation is 9 here but 2 in
            // RenrilioQuerySwitchMap, so one table's indexes cannot be used with another's switch.
            map[RenrilioMessageNumber.MyLocation.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.ComeToMeLegacy.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.GoToLocation.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.Tasks.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.Targets.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.DiveTimeQuestion.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.DiveTimeRemaining.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.TTSRemaining.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.CurrentDecoStopTime.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.StatusQuery.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.MyStatus.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.AreYouOkay.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.Okay.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.ImOkayLegacy.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.WaterTemperature.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.Conditions.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.Disregard.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.FollowMe.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.ObjectFound.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.Tether.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.StopTimeQuestion.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.GoToDiver.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.EndDive.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.Warnings.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            // HelpLegacy and Help are separate cases here, 33 and 34, while RenrilioAlertSwitchMap
            // gives them 7 and 4.
            map[RenrilioMessageNumber.HelpLegacy.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenrilioMessageNumber.Help.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        // The final field is assigned once, after every entry is filled. Class initialization
        // completes before other code can read the field, so no switch sees a partly filled table.
        $SwitchMap$com$garmin$android$apps$dive$util$data$renrilio$RenrilioMessageFormatter$RenrilioMessageNumber = map;
    }
}
