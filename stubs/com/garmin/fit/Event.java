// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this enum holds only the event constants that the app's code names. Their wire values are not
// shown anywhere in the tree and are not invented: each constant carries the library's INVALID
// value (255, as the tree's other FIT enums use), and a() never maps a wire value to one of them.
package com.garmin.fit;

public enum Event {
    BATTERY_LOW((short) 255),
    DIVE_ALERT((short) 255),
    DIVE_BOOKMARK((short) 255),
    DIVE_GAS_SWITCHED((short) 255),
    TANK_BATTERY_LOW((short) 255),
    TANK_PRESSURE_CRITICAL((short) 255),
    TANK_PRESSURE_RESERVE((short) 255),
    TIMER((short) 255),
    USER_MARKER((short) 255),
    INVALID((short) 255);

    public final short value;

    private Event(short value) {
        this.value = value;
    }

    /**
     * The constant with the given wire value, or INVALID when none has it (always, while no
     * constant's value is known).
     */
    public static Event a(Short value) {
        for (Event type : Event.values()) {
            if (type != INVALID && type.value != INVALID.value && value == type.value) {
                return type;
            }
        }
        return INVALID;
    }
}
