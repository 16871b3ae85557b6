/*
 * Three gas consumption rate kinds take codes 0 to 2; INVALID stores 255 in value.
 */
package com.garmin.fit;

public enum GasConsumptionRateType {
    PRESSURE_SAC((short) 0),
    VOLUME_SAC((short) 1),
    RMV((short) 2),
    INVALID((short) 255);

    protected short value;

    private GasConsumptionRateType(short value) {
        this.value = value;
    }

}
