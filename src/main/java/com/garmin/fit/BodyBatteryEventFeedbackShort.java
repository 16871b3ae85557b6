/*
 * Gives each short body battery feedback label a fixed short code, stored in value by the
 * constructor; codes 0 through 50 follow declaration order with no gaps, and INVALID alone uses
 * 255.
 */
package com.garmin.fit;

public enum BodyBatteryEventFeedbackShort {
    NONE((short) 0),
    BODY_BATTERY_RECHARGE((short) 1),
    RESTFUL_PERIOD((short) 2),
    LONG_RESTFUL_PERIOD((short) 3),
    STRESSFUL_PERIOD((short) 4),
    NEED_A_LITTLE_BREAK((short) 5),
    TRY_TO_RELAX((short) 6),
    RESTFUL_NAP((short) 7),
    NAP((short) 8),
    EASY_AEROBIC((short) 9),
    MAINTAINING_AEROBIC((short) 10),
    IMPROVING_AEROBIC((short) 11),
    HIGHLY_IMPROVING_AEROBIC((short) 12),
    OVERREACHING_AEROBIC((short) 13),
    EASY_RECOVERY((short) 14),
    EASY_AEROBIC_BASE((short) 15),
    MAINTAINING_AEROBIC_BASE((short) 16),
    IMPROVING_AEROBIC_BASE((short) 17),
    IMPROVING_AEROBIC_ENDURANCE((short) 18),
    HIGHLY_IMPROVING_AEROBIC_ENDURANCE((short) 19),
    OVERREACHING_AEROBIC_ENDURANCE((short) 20),
    IMPROVING_LACTATE_THRESHOLD((short) 21),
    HIGHLY_IMPROVING_LACTATE_THRESHOLD((short) 22),
    OVERREACHING_LACTATE_THRESHOLD((short) 23),
    IMPROVING_VO2MAX((short) 24),
    HIGHLY_IMPROVING_VO2MAX((short) 25),
    OVERREACHING_VO2MAX((short) 26),
    NO_AEROBIC_EFFECT((short) 27),
    /**
     * Codes follow declaration order, not families of labels: the lactate threshold labels sit at
     * 21 to 23 and again here at 28, and the VO2max ones at 24 to 26 and 29, so no single range of
     * codes covers one family.
     */
    MAINTAINING_LACTATE_THRESHOLD((short) 28),
    MAINTAINING_VO2MAX((short) 29),
    MAINTAINING_TEMPO((short) 30),
    IMPROVING_TEMPO((short) 31),
    HIGHLY_IMPROVING_TEMPO((short) 32),
    OVERREACHING_TEMPO((short) 33),
    NO_ANAEROBIC_EFFECT((short) 34),
    MAINTAINING_ANAEROBIC_FITNESS((short) 35),
    IMPROVING_ANAEROBIC_FITNESS((short) 36),
    HIGHLY_IMPROVING_ANAEROBIC_FITNESS((short) 37),
    /**
     * OVERREACHING without a suffix, code 38, is separate from the suffixed overreaching labels at
     * 13, 20, 23, 26, 33 and 50.
     */
    OVERREACHING((short) 38),
    EASY_SPEED((short) 39),
    MAINTAINING_SPEED((short) 40),
    MAINTAINING_ANAEROBIC_POWER((short) 41),
    IMPROVING_ANAEROBIC_POWER_AND_CAPACITY((short) 42),
    VERY_EASY_SPEED((short) 43),
    MAINTAINING_ANAEROBIC_BASE_AND_ECONOMY((short) 44),
    IMPROVING_ANAEROBIC_BASE_AND_ECONOMY((short) 45),
    IMPROVING_ANAEROBIC_CAPACITY_AND_SPEED((short) 46),
    HIGHLY_IMPROVING_ANAEROBIC_CAPACITY_AND_SPEED((short) 47),
    HIGHLY_IMPROVING_ANAEROBIC_BASE_AND_ECONOMY((short) 48),
    MINOR_ANAEROBIC_EFFECT((short) 49),
    OVERREACHING_SPEED((short) 50),
    INVALID((short) 255);

    /**
     * Package-visible raw code; this enum defines no lookup from a code back to a constant.
     */
    protected short value;

    private BodyBatteryEventFeedbackShort(short value) {
        this.value = value;
    }
}
