/*
 * Maps each body battery feedback constant to a fixed short code, held in value and set once by
 * the constructor when the enum loads; codes 0 through 29 run without gaps in declaration order,
 * and INVALID stands apart at 255.
 */
package com.garmin.fit;

public enum BodyBatteryEventFeedback {
    NONE((short) 0),
    RECOVERY_SHORT((short) 1),
    RECOVERY_BODY_BATTERY_INCREASE((short) 2),
    RECOVERY_BODY_BATTERY_NOT_INCREASE((short) 3),
    RECOVERY_LONG_BODY_BATTERY_INCREASE((short) 4),
    RECOVERY_LONG_BODY_BATTERY_NOT_INCREASE((short) 5),
    RECOVERY_EVENING((short) 6),
    STRESS_WARNING((short) 7),
    STRESS_LONG_CONTINUES_WARNING((short) 8),
    STRESS_EVENING_WARNING((short) 9),
    STRESS_LONG_EVENING_CONTINUES_WARNING((short) 10),
    STRESS((short) 11),
    STRESS_LONG((short) 12),
    STRESS_EVENING((short) 13),
    STRESS_LONG_EVENING((short) 14),
    NAP_RECOVERING_BODY_BATTERY_INCREASE((short) 15),
    NAP_RECOVERING_BODY_BATTERY_MAINTAIN((short) 16),
    NAP_RECOVERING_BODY_BATTERY_DECREASE((short) 17),
    NAP_NOT_RECOVERING_BODY_BATTERY_INCREASE((short) 18),
    NAP_NOT_RECOVERING_BODY_BATTERY_MAINTAIN((short) 19),
    NAP_NOT_RECOVERING_BODY_BATTERY_DECREASE((short) 20),
    EXERCISE_TRAINING_EFFECT_5((short) 21),
    EXERCISE_TRAINING_EFFECT_5_LATE((short) 22),
    EXERCISE_TRAINING_EFFECT_5_GOOD_TIMING((short) 23),
    EXERCISE_TRAINING_EFFECT_4((short) 24),
    EXERCISE_TRAINING_EFFECT_4_LATE((short) 25),
    EXERCISE_TRAINING_EFFECT_4_GOOD_TIMING((short) 26),
    EXERCISE_TRAINING_EFFECT_3((short) 27),
    EXERCISE_TRAINING_EFFECT_2((short) 28),
    EXERCISE_TRAINING_EFFECT_BELOW_2((short) 29),
    INVALID((short) 255);

    /**
     * Protected, so other classes in this package read the raw code directly; nothing in this enum
     * maps a code back to a constant.
     */
    protected short value;

    /**
     * Enum constructors are implicitly private; this one runs once per constant when the class
     * initialises.
     */
    private BodyBatteryEventFeedback(short value) {
        this.value = value;
    }
}
