/*
 * Assigns the background constants codes 0 to 69 in declaration order with no gaps, plus INVALID
 * at 255, each stored by the constructor in value. Ordinal equals value for every constant except
 * INVALID, whose ordinal is 70 but whose value is 255.
 */
package com.garmin.fit;

public enum AnalogWatchfaceBackground {
    BLANK((short) (0)),
    FOUR_NUMS((short) (1)),
    ALL_NUMS((short) (2)),
    FOUR_NUMS_TICKS((short) (3)),
    ALL_TICKS((short) (4)),
    /**
     * The number in each GENERIC_ name is four less than its code, so GENERIC_n is n + 4; for
     * example, GENERIC_1 is 5 and GENERIC_65 is 69. The five named backgrounds above this take 0
     * to 4.
     */
    GENERIC_1((short) (5)),
    GENERIC_2((short) (6)),
    GENERIC_3((short) (7)),
    GENERIC_4((short) (8)),
    GENERIC_5((short) (9)),
    GENERIC_6((short) (10)),
    GENERIC_7((short) (11)),
    GENERIC_8((short) (12)),
    GENERIC_9((short) (13)),
    GENERIC_10((short) (14)),
    GENERIC_11((short) (15)),
    GENERIC_12((short) (16)),
    GENERIC_13((short) (17)),
    GENERIC_14((short) (18)),
    GENERIC_15((short) (19)),
    GENERIC_16((short) (20)),
    GENERIC_17((short) (21)),
    GENERIC_18((short) (22)),
    GENERIC_19((short) (23)),
    GENERIC_20((short) (24)),
    GENERIC_21((short) (25)),
    GENERIC_22((short) (26)),
    GENERIC_23((short) (27)),
    GENERIC_24((short) (28)),
    GENERIC_25((short) (29)),
    GENERIC_26((short) (30)),
    GENERIC_27((short) (31)),
    GENERIC_28((short) (32)),
    GENERIC_29((short) (33)),
    GENERIC_30((short) (34)),
    GENERIC_31((short) (35)),
    GENERIC_32((short) (36)),
    GENERIC_33((short) (37)),
    GENERIC_34((short) (38)),
    GENERIC_35((short) (39)),
    GENERIC_36((short) (40)),
    GENERIC_37((short) (41)),
    GENERIC_38((short) (42)),
    GENERIC_39((short) (43)),
    GENERIC_40((short) (44)),
    GENERIC_41((short) (45)),
    GENERIC_42((short) (46)),
    GENERIC_43((short) (47)),
    GENERIC_44((short) (48)),
    GENERIC_45((short) (49)),
    GENERIC_46((short) (50)),
    GENERIC_47((short) (51)),
    GENERIC_48((short) (52)),
    GENERIC_49((short) (53)),
    GENERIC_50((short) (54)),
    GENERIC_51((short) (55)),
    GENERIC_52((short) (56)),
    GENERIC_53((short) (57)),
    GENERIC_54((short) (58)),
    GENERIC_55((short) (59)),
    GENERIC_56((short) (60)),
    GENERIC_57((short) (61)),
    GENERIC_58((short) (62)),
    GENERIC_59((short) (63)),
    GENERIC_60((short) (64)),
    GENERIC_61((short) (65)),
    GENERIC_62((short) (66)),
    GENERIC_63((short) (67)),
    GENERIC_64((short) (68)),
    GENERIC_65((short) (69)),
    /**
     * INVALID stays at 255, well above GENERIC_65's 69, so a GENERIC_66 inserted before it would
     * take 70 without colliding.
     */
    INVALID((short) (255));

    /**
     * The code is stored as a short because 255 is larger than a Java byte's maximum of 127.
     */
    protected short value;
    private AnalogWatchfaceBackground(short value) {
        this.value = value;
    }
}
