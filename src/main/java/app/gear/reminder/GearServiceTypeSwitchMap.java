/*
 * Maps GearServiceType ordinals to the case numbers General 1, O2Sensor 2, Visual 3 and Hydro 4
 * for one switch over service types. The service table in GearTypeSwitchMap numbers these
 * differently, with Hydro as 3 and Visual as 4, so each table belongs only to its own switch.
 */
package app.gear.reminder;

import com.garmin.android.apps.dive.managers.gear.GearServiceType;

/** Switch case labels for GearServiceType. */
public abstract class GearServiceTypeSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$managers$gear$GearServiceType;

    static {
        int[] mapping = new int[GearServiceType.values().length];
        // If a constant is absent at run time, its slot stays 0 instead of class loading failing.
        try {
            mapping[GearServiceType.General.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[GearServiceType.O2Sensor.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[GearServiceType.Visual.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[GearServiceType.Hydro.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$managers$gear$GearServiceType = mapping;
    }
}
