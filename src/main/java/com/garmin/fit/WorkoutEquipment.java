/*
 * Enumerates workout equipment, with each item's FIT byte code held in value. The codes run from 0
 * to 54 in declaration order, so ordinal() equals value for every constant except INVALID.
 */
package com.garmin.fit;

public enum WorkoutEquipment {
    /**
     * Code 0 stands for no equipment, which is a separate value from INVALID.
     */
    NONE((short) 0),
    SWIM_FINS((short) 1),
    SWIM_KICKBOARD((short) 2),
    SWIM_PADDLES((short) 3),
    SWIM_PULL_BUOY((short) 4),
    SWIM_SNORKEL((short) 5),
    AB_WHEEL((short) 6),
    AIR_BIKE((short) 7),
    ANKLE_WEIGHT((short) 8),
    ASSAULT_BIKE((short) 9),
    BAND((short) 10),
    BARBELL((short) 11),
    BATTLE_ROPE((short) 12),
    BENCH((short) 13),
    BIKE((short) 14),
    BODY_BAR((short) 15),
    BOSU_BALL((short) 16),
    BOX((short) 17),
    CABLE_MACHINE((short) 18),
    DIP_STATION((short) 19),
    DUMBBELL((short) 20),
    ELLIPTICAL((short) 21),
    EZ_BAR((short) 22),
    FOAM_ROLLER((short) 23),
    GHD((short) 24),
    JUMP_ROPE((short) 25),
    KETTLEBELL((short) 26),
    LADDER((short) 27),
    MACHINE((short) 28),
    MEDICINE_BALL((short) 29),
    PARALETTE_BAR((short) 30),
    PLATE((short) 31),
    PLATFORM((short) 32),
    PREACHER_BENCH((short) 33),
    PULLUP_BAR((short) 34),
    RINGS((short) 35),
    ROPE((short) 36),
    ROWER((short) 37),
    SANDBAG((short) 38),
    SLED((short) 39),
    SLEDGE_HAMMER((short) 40),
    SLIDING_DISC((short) 41),
    SMITH_MACHINE((short) 42),
    SPACER_BLOCK((short) 43),
    SQUAT_RACK((short) 44),
    STAIR_MACHINE((short) 45),
    STATIONARY_BIKE((short) 46),
    SWISS_BALL((short) 47),
    TIRE((short) 48),
    TOWEL((short) 49),
    TRAP_BAR((short) 50),
    TREADMILL((short) 51),
    TRX((short) 52),
    T_BAR((short) 53),
    WEIGHT_VEST((short) 54),
    /**
     * 255 is the FIT invalid marker for an unsigned byte. Its ordinal() is 55, so any lookup by
     * code must compare value rather than ordinal().
     */
    INVALID((short) 255);

    protected short value;

    WorkoutEquipment(short value) {
        this.value = value;
    }

}
