/*
 * Ordinal-to-case table for four FIT events: the gas switch and three tank alerts, numbered 1 to 4
 * in that order. Other events, and any listed constant missing at runtime, read 0.
 */
package app.dive.fit;

import com.garmin.fit.Event;

public abstract class GasEventSwitchMaps {
    public static final int[] $SwitchMap$com$garmin$fit$Event;

    static {
        int[] events = new int[Event.values().length];
        try {
            events[Event.DIVE_GAS_SWITCHED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            events[Event.TANK_BATTERY_LOW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            events[Event.TANK_PRESSURE_CRITICAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            events[Event.TANK_PRESSURE_RESERVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$fit$Event = events;
    }
}
