// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this is the severe weather type enum with the one lookup that the app's code calls. The app maps its
// alerts to wire values itself, but no constant's name is shown in the tree, so the enum holds only
// the library's INVALID value (255, as the tree's other FIT enums use) and getByValue gives INVALID.
package com.garmin.fit;

public enum WeatherSevereType {
    INVALID((short) 255);

    public final short value;

    private WeatherSevereType(short value) {
        this.value = value;
    }

    /** The constant with the given wire value, or INVALID when none has it (always, here). */
    public static WeatherSevereType getByValue(Short value) {
        for (WeatherSevereType type : WeatherSevereType.values()) {
            if (type != INVALID && value == type.value) {
                return type;
            }
        }
        return INVALID;
    }
}
