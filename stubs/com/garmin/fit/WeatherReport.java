// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this enum holds only the weather report kinds that the app's code names. Their wire values are
// not shown anywhere in the tree and are not invented: each constant carries the library's INVALID
// value (255, as the tree's other FIT enums use).
package com.garmin.fit;

public enum WeatherReport {
    CURRENT((short) 255),
    HOURLY_FORECAST((short) 255),
    DAILY_FORECAST((short) 255),
    INVALID((short) 255);

    public final short value;

    private WeatherReport(short value) {
        this.value = value;
    }
}
