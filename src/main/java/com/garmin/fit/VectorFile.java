/*
 * Gives each vector file kind a short code. FINAL_CAL is 0 and each INTER_CAL entry holds its
 * suffix plus one, so INTER_CAL_7 is 8. The remaining kinds run from 9 to 14, with INVALID at 255.
 */
package com.garmin.fit;

public enum VectorFile
{
    FINAL_CAL((short) 0),
    INTER_CAL_0((short) 1),
    INTER_CAL_1((short) 2),
    INTER_CAL_2((short) 3),
    INTER_CAL_3((short) 4),
    INTER_CAL_4((short) 5),
    INTER_CAL_5((short) 6),
    INTER_CAL_6((short) 7),
    INTER_CAL_7((short) 8),
    TEMPERATURE((short) 9),
    BRIDGE_TEMP_CAL((short) 10),
    ACCEL8_TEMP_CAL((short) 11),
    ACCEL16_TEMP_CAL((short) 12),
    MLR_STRAIN_CAL((short) 13),
    RALLY_X10_CAL((short) 14),
    INVALID((short) 255);

    protected short value;

    private VectorFile(short value)
    {
        this.value = value;
    }

}
