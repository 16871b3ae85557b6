// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this enum holds only the weather condition constants that the app's code names (CLEAR first:
// the weather handler passes CLEAR's ordinal as the icon code 0, which maps back to CLEAR). Their
// wire values are not shown anywhere in the tree and are not invented: each constant carries the
// library's INVALID value (255, as the tree's other FIT enums use).
package com.garmin.fit;

public enum WeatherStatus {
    CLEAR((short) 255),
    PARTLY_CLOUDY((short) 255),
    HAZY((short) 255),
    MOSTLY_CLOUDY((short) 255),
    CLOUDY((short) 255),
    UNKNOWN_PRECIPITATION((short) 255),
    SCATTERED_SHOWERS((short) 255),
    LIGHT_RAIN((short) 255),
    SCATTERED_THUNDERSTORMS((short) 255),
    THUNDERSTORMS((short) 255),
    RAIN((short) 255),
    HEAVY_RAIN((short) 255),
    LIGHT_SNOW((short) 255),
    SNOW((short) 255),
    HEAVY_SNOW((short) 255),
    WINTRY_MIX((short) 255),
    LIGHT_RAIN_SNOW((short) 255),
    HEAVY_RAIN_SNOW((short) 255),
    HAIL((short) 255),
    WINDY((short) 255),
    FOG((short) 255),
    INVALID((short) 255);

    public final short value;

    private WeatherStatus(short value) {
        this.value = value;
    }
}
