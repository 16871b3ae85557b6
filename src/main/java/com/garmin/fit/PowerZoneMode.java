/*
 * Zone modes carry codes 5, 7 and 9, not 0 upward; INVALID is 0xFF.
 */
package com.garmin.fit;

public enum PowerZoneMode {

    FIVE_ZONES((short)5),
    SEVEN_ZONES((short)7),
    NINE_ZONES((short)9),
    INVALID((short)(0xFF));

    protected short value;
    private PowerZoneMode(short value) {
        this.value = value;
    }

}
