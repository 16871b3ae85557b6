// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this weather alert severity enum is written from its callers (WeatherAlert, which keeps one and
// parcels it by name, and the weather handler, which looks one up by wire value). No severity's name
// or wire value is shown in the tree, so it holds only the library's INVALID value (255, as the
// tree's other FIT enums use), and getByValue gives INVALID for every value.
package com.garmin.fit;

public enum WeatherSeverity {
    INVALID((short) 255);

    public final short value;

    private WeatherSeverity(short value) {
        this.value = value;
    }

    /** The constant with the given wire value, or INVALID when none has it. */
    public static WeatherSeverity getByValue(Short value) {
        for (WeatherSeverity type : WeatherSeverity.values()) {
            if (type != INVALID && value == type.value) {
                return type;
            }
        }
        return INVALID;
    }
}
