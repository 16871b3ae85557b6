/*
 * Lists realtime data kinds, each with a fixed integer code. The codes do not follow declaration
 * order (STEPS is 7, PUSHES is 29), so map by code and not by ordinal().
 */
package com.garmin.device.realtime;

public enum DataType {
    STEPS(7),
    PUSHES(29),
    HEART_RATE_VARIABILITY(12),
    CALORIES(8),
    ASCENT(9),
    INTENSITY_MINUTES(10),
    HEART_RATE(6),
    STRESS(13),
    ACCELEROMETER(16),
    SPO2(19),
    BODY_BATTERY(20),
    RESPIRATION(21),
    ACTIVE_TIME(26),
    TRAINING_READINESS(25);

    public final int code;

    DataType(int i) {
        this.code = i;
    }
}
