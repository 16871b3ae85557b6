/*
 * Charger status codes run 0 to 19 without gaps; INVALID at 0xFF lies outside that run, so any
 * code from 20 to 254 matches no constant.
 */
package com.garmin.fit;

public enum PmicChargingStatus {

    /**
     * INITIALIZING and UNKNOWN take 0 and 1, ahead of the charging states.
     */
    INITIALIZING((short)0),
    UNKNOWN((short)1),
    CHARGING((short)2),
    PRECHARGE((short)3),
    CONSTANT_CURRENT((short)4),
    CONSTANT_VOLTAGE((short)5),
    MAINTAINING_CHARGE((short)6),
    DONE_CHARGING((short)7),
    NTC_FAULT((short)8),
    BAD_BATTERY((short)9),
    THERMAL_SUSPEND((short)10),
    DPPM_REG((short)11),
    THERMAL_REG((short)12),
    DOUBLE_REG((short)13),
    CHARGE_TIMEOUT((short)14),
    PRECHARGE_TIMEOUT((short)15),
    BATTERY_MISSING((short)16),
    CHARGING_DISABLED((short)17),
    BATTERY_ASSIST((short)18),
    FAST_CHARGE((short)19),
    INVALID((short)(0xFF));

    protected short value;
    private PmicChargingStatus(short value) {
        this.value = value;
    }

}
