/*
 * Builds three lookup tables, one each for FIT events, FIT split types and activity alert types.
 * Each table turns a constant's ordinal into a small case number: index the array with ordinal()
 * and read 1 or more for a listed constant, 0 for any other. Each array is sized from
 * values().length at class initialization, so every ordinal of the runtime enum is in range. Every
 * assignment sits in its own try, so a constant missing at runtime (NoSuchFieldError) skips only
 * that entry. Each table is filled completely before it is published to its static field.
 */
package app.dive.fit;

import com.garmin.android.apps.dive.network.gcs.dto.activity.AlertType;
import com.garmin.fit.Event;
import com.garmin.fit.SplitType;

public abstract class FitSwitchMaps {
    /**
     * Maps an Event ordinal to a case from 1 to 8. For example, DIVE_GAS_SWITCHED reads 5 here,
     * while GasEventSwitchMaps gives the same constant 1, so a case number has meaning only within
     * the table it came from.
     */
    public static final int[] $SwitchMap$com$garmin$fit$Event;
    /**
     * Maps a SplitType ordinal to a case from 1 to 5, covering DIVE, the three dynamic apnea types
     * and DIVE_SECTION; any other split type reads 0.
     */
    public static final int[] $SwitchMap$com$garmin$fit$SplitType;
    /**
     * Maps an AlertType ordinal to a case from 1 to 12. Setpoint, gas switch, tank, conservatism
     * and apnea discipline alerts are listed; any other alert reads 0.
     */
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$network$gcs$dto$activity$AlertType;

    static {
        int[] events = new int[Event.values().length];
        try {
            events[Event.BATTERY_LOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            events[Event.DIVE_BOOKMARK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            events[Event.DIVE_ALERT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            events[Event.TIMER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            events[Event.DIVE_GAS_SWITCHED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            events[Event.TANK_BATTERY_LOW.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            events[Event.TANK_PRESSURE_CRITICAL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            events[Event.TANK_PRESSURE_RESERVE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$fit$Event = events;
        int[] splitTypes = new int[SplitType.values().length];
        try {
            splitTypes[SplitType.DIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            splitTypes[SplitType.DYNAMIC_APNEA_STA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            splitTypes[SplitType.DYNAMIC_APNEA_REST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            splitTypes[SplitType.DYNAMIC_APNEA_DIVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            splitTypes[SplitType.DIVE_SECTION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$fit$SplitType = splitTypes;
        int[] alertTypes = new int[AlertType.values().length];
        try {
            alertTypes[AlertType.SetpointManualLow.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            alertTypes[AlertType.SetpointAutoLow.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            alertTypes[AlertType.SetpointManualHigh.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            alertTypes[AlertType.SetpointAutoHigh.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            alertTypes[AlertType.GasSwitch.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            alertTypes[AlertType.TankCritical.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            alertTypes[AlertType.TankBatteryLow.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            alertTypes[AlertType.TankReserve.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            alertTypes[AlertType.ConservatismChanged.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            alertTypes[AlertType.SetpointLowSettingChanged.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            alertTypes[AlertType.SetpointHighSettingChanged.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            alertTypes[AlertType.ChangedApneaDiscipline.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$network$gcs$dto$activity$AlertType = alertTypes;
    }
}
