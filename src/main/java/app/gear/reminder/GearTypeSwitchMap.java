/*
 * Builds two lookup tables in one static block: one for GearReminderType (Due 1, Upcoming 2) and
 * one for GearServiceType (General 1, O2Sensor 2, Hydro 3, Visual 4). Each table is indexed by
 * ordinal and filled independently, so a switch over either enum reads only its own array.
 */
package app.gear.reminder;

import com.garmin.android.apps.dive.managers.gear.GearReminderType;
import com.garmin.android.apps.dive.managers.gear.GearServiceType;

/** Switch case labels for GearReminderType and GearServiceType. */
public abstract class GearTypeSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$managers$gear$GearReminderType;
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$managers$gear$GearServiceType;

    static {
        int[] reminderMapping = new int[GearReminderType.values().length];
        // If Due or Upcoming is missing at run time, only that slot stays 0, and the service table
        // below is still built.
        try {
            reminderMapping[GearReminderType.Due.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            reminderMapping[GearReminderType.Upcoming.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$managers$gear$GearReminderType = reminderMapping;
        // This service order puts Hydro before Visual, the reverse of GearServiceTypeSwitchMap. A
        // switch that reads this array must therefore use 3 for Hydro and 4 for Visual.
        int[] serviceMapping = new int[GearServiceType.values().length];
        try {
            serviceMapping[GearServiceType.General.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            serviceMapping[GearServiceType.O2Sensor.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            serviceMapping[GearServiceType.Hydro.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            serviceMapping[GearServiceType.Visual.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$managers$gear$GearServiceType = serviceMapping;
    }
}
