/*
 * Gives each workout phrase constant a fixed numeric code, which the private constructor stores in
 * value once per constant. The codes run from 0 through 171 in declaration order with no gaps or
 * repeats, and INVALID sits apart at 255. Because the first 172 constants are declared in code
 * order, ordinal() equals value for each of them. INVALID breaks that match: its ordinal is 172
 * but its value is 255, so code that converts between the two must treat it as a special case.
 */
package com.garmin.fit;

/**
 * Keep the constants in ascending code order. Inserting one anywhere except just before INVALID
 * shifts every later ordinal while the codes stay put, which breaks the ordinal-equals-value
 * match.
 */
public enum AdaptiveCoachingWorkoutPhrase {
    /**
     * Code 0 belongs to a real constant that is distinct from INVALID, so a value of 0 maps to
     * UNKNOWN and not to the invalid marker.
     */
    UNKNOWN((short) (0)),
    RUNNING_HISTORY_REST((short) (1)),
    POOREST_SLEEP_RUNNING_HISTORY_REST((short) (2)),
    POOREST_SLEEP_REST((short) (3)),
    POOREST_SLEEP_RECOVERY((short) (4)),
    POOR_SLEEP_BASE((short) (5)),
    HIGH_RECOVERY_TIME_BASE((short) (6)),
    OVERREACHING_BASE((short) (7)),
    OVERREACHING_REST((short) (8)),
    OVERREACHING_RECOVERY((short) (9)),
    EASY_WEEK_LOAD_REST((short) (10)),
    MEDIUM_WEEK_LOAD_REST((short) (11)),
    HARD_WEEK_LOAD_REST((short) (12)),
    EASY_WEEK_LOAD_RECOVERY((short) (13)),
    MEDIUM_WEEK_LOAD_RECOVERY((short) (14)),
    HARD_WEEK_LOAD_RECOVERY((short) (15)),
    EASY_WEEK_LOAD_BASE((short) (16)),
    MEDIUM_WEEK_LOAD_BASE((short) (17)),
    HARD_WEEK_LOAD_BASE((short) (18)),
    TODAY_LOAD_REST((short) (19)),
    TODAY_LOAD_RECOVERY((short) (20)),
    AEROBIC_HIGH_SHORTAGE((short) (21)),
    ANAEROBIC_CAPACITY((short) (22)),
    ANAEROBIC_SPEED((short) (23)),
    AEROBIC_LOW_SHORTAGE_BASE((short) (24)),
    RUNNING_HISTORY_SHORTENED_BASE((short) (25)),
    RUNNING_HISTORY_REPLACED_BASE((short) (26)),
    TRAINING_HISTORY_REPLACED_BASE((short) (27)),
    RUNNING_HISTORY_DOWNGRADED_TEMPO((short) (28)),
    RUNNING_HISTORY_DOWNGRADED_ANAEROBIC_CAPACITY((short) (29)),
    LOW_WTL_SHORTENED_RUN_BASE((short) (30)),
    /**
     * The six single-word constants from LACTATE_THRESHOLD to REST take codes 31 to 36. This comes
     * after longer names built from the same words, such as RUNNING_HISTORY_DOWNGRADED_TEMPO at
     * 28, so related names do not get neighbouring codes.
     */
    LACTATE_THRESHOLD((short) (31)),
    TEMPO((short) (32)),
    VO2MAX((short) (33)),
    BASE((short) (34)),
    RECOVERY((short) (35)),
    REST((short) (36)),
    /**
     * Numbering continues in list order after REST at 36. POOREST_SLEEP_LOAD_REST gets 37 rather
     * than being grouped with the similar names at 2 and 3.
     */
    POOREST_SLEEP_LOAD_REST((short) (37)),
    POOR_SLEEP_LOAD_BASE((short) (38)),
    RUNNING_HISTORY_RECOVERY((short) (39)),
    POOREST_SLEEP_RUNNING_HISTORY_RECOVERY((short) (40)),
    POOREST_SLEEP_LOAD_RECOVERY((short) (41)),
    NO_HISTORY_BASE((short) (42)),
    POOR_SLEEP_RUNNING_HISTORY_RECOVERY((short) (43)),
    POOR_SLEEP_RUNNING_HISTORY_REST((short) (44)),
    HIGH_RECOVERY_TIME_RUNNING_HISTORY_RECOVERY((short) (45)),
    HIGH_RECOVERY_TIME_RUNNING_HISTORY_REST((short) (46)),
    RUNNING_HISTORY_YESTERDAY_BASE((short) (47)),
    RUNNING_HISTORY_EASY_BASE((short) (48)),
    RUNNING_HISTORY_DOWNGRADED_LACTATE_THRESHOLD((short) (49)),
    RUNNING_HISTORY_DOWNGRADED_VO2MAX((short) (50)),
    RUNNING_HISTORY_DOWNGRADED_SPEED((short) (51)),
    RUNNING_HISTORY_TWO_PREVIOUS_DAYS_RECOVERY((short) (52)),
    FORCED_REST((short) (53)),
    LONG_WORKOUT((short) (54)),
    REST_POSTPONED_BASE((short) (55)),
    REST_POSTPONED_TEMPO((short) (56)),
    REST_POSTPONED_LACTATE_THRESHOLD((short) (57)),
    REST_POSTPONED_VO2MAX((short) (58)),
    REST_POSTPONED_ANAEROBIC_CAPACITY((short) (59)),
    REST_POSTPONED_SPEED((short) (60)),
    AFTER_EVENT_REST((short) (61)),
    EVENT_DAY((short) (62)),
    BEFORE_EVENT_ANAEROBIC_SPEED((short) (63)),
    BEFORE_EVENT_REST((short) (64)),
    BEFORE_EVENT_LACTATE_THRESHOLD((short) (65)),
    BEFORE_EVENT_BASE((short) (66)),
    BEFORE_EVENT_RECOVERY((short) (67)),
    TRAVEL_DAY_REST((short) (68)),
    JET_LAG_MODERATE_BASE((short) (69)),
    JET_LAG_SIGNIFICANT_BASE((short) (70)),
    JET_LAG_SEVERE_BASE((short) (71)),
    TRAINING_READINESS_REST((short) (72)),
    TRAINING_READINESS_RECOVERY((short) (73)),
    TRAINING_READINESS_BASE((short) (74)),
    BEFORE_EVENT_TEMPO((short) (75)),
    /**
     * The digits inside STRENGTH_ names do not match the codes. For example,
     * STRENGTH_CORE_CIRCUIT_1_GENERIC_BODYWEIGHT is 76 and
     * STRENGTH_STRENGTH_BUILDER_15_1_RUNNING_GYM is 94, so a code cannot be read from a name. This
     * block covers 76 through 108, which is 33 constants.
     */
    STRENGTH_CORE_CIRCUIT_1_GENERIC_BODYWEIGHT((short) (76)),
    STRENGTH_CORE_CIRCUIT_2_1_RUNNING_BODYWEIGHT((short) (77)),
    STRENGTH_CORE_CIRCUIT_2_2_CYCLING_BODYWEIGHT((short) (78)),
    STRENGTH_CORE_STABILITY_3_GENERIC_BODYWEIGHT((short) (79)),
    STRENGTH_CORE_STABILITY_4_GENERIC_BODYWEIGHT((short) (80)),
    STRENGTH_CORE_STABILITY_5_GENERIC_BODYWEIGHT((short) (81)),
    STRENGTH_CORE_STABILITY_6_GENERIC_BODYWEIGHT((short) (82)),
    STRENGTH_PRE_RUN_ACTIVATION_7_1_RUNNING_BODYWEIGHT((short) (83)),
    STRENGTH_PRE_RIDE_ACTIVATION_7_2_CYCLING_BODYWEIGHT((short) (84)),
    STRENGTH_PRE_RUN_ACTIVATION_8_1_RUNNING_BODYWEIGHT((short) (85)),
    STRENGTH_PRE_RIDE_ACTIVATION_8_2_CYCLING_BODYWEIGHT((short) (86)),
    STRENGTH_PRE_RUN_ACTIVATION_9_1_RUNNING_BODYWEIGHT((short) (87)),
    STRENGTH_PRE_RIDE_ACTIVATION_9_2_CYCLING_BODYWEIGHT((short) (88)),
    STRENGTH_TOTAL_BODY_CIRCUIT_10_GENERIC_BODYWEIGHT((short) (89)),
    STRENGTH_TOTAL_BODY_CIRCUIT_11_GENERIC_BODYWEIGHT((short) (90)),
    STRENGTH_TOTAL_BODY_CIRCUIT_12_GENERIC_BODYWEIGHT((short) (91)),
    STRENGTH_BASE_BUILDER_13_GENERIC_GYM((short) (92)),
    STRENGTH_BASE_BUILDER_14_GENERIC_GYM((short) (93)),
    STRENGTH_STRENGTH_BUILDER_15_1_RUNNING_GYM((short) (94)),
    STRENGTH_STRENGTH_BUILDER_15_2_CYCLING_GYM((short) (95)),
    STRENGTH_STRENGTH_BUILDER_16_GENERIC_GYM((short) (96)),
    STRENGTH_POWER_BUILDER_17_GENERIC_GYM((short) (97)),
    STRENGTH_POWER_BUILDER_18_1_RUNNING_GYM((short) (98)),
    STRENGTH_POWER_BUILDER_18_2_CYCLING_GYM((short) (99)),
    STRENGTH_POWER_BUILDER_19_1_RUNNING_GYM((short) (100)),
    STRENGTH_POWER_BUILDER_19_2_CYCLING_GYM((short) (101)),
    STRENGTH_POWER_BUILDER_20_GENERIC_GYM((short) (102)),
    STRENGTH_POWER_BUILDER_21_GENERIC_GYM((short) (103)),
    STRENGTH_POSTURE_BUILDER_22_GENERIC_GYM((short) (104)),
    STRENGTH_POST_RUN_POWER_23_1_RUNNING_GYM((short) (105)),
    STRENGTH_POST_RIDE_POWER_23_2_CYCLING_GYM((short) (106)),
    STRENGTH_POST_RUN_POWER_24_1_RUNNING_GYM((short) (107)),
    STRENGTH_POST_RIDE_POWER_24_2_CYCLING_GYM((short) (108)),
    /**
     * The WALK_ constants fill 109 through 143, which is 35 codes. Paired names ending in _1 and
     * _2 are separate constants with consecutive codes, for example 118 and 119.
     */
    WALK_TRAVEL_DAY_SHORT((short) (109)),
    WALK_HIGH_RECOVERY_TIME_SHORT((short) (110)),
    WALK_HIGH_RECOVERY_TIME_BRISK((short) (111)),
    WALK_POOR_SLEEP_SCORE_SHORT((short) (112)),
    WALK_POOR_SLEEP_SCORE_BRISK((short) (113)),
    WALK_VERY_LOW_BODY_BATTERY_SHORT((short) (114)),
    WALK_VERY_LOW_BODY_BATTERY_BRISK((short) (115)),
    WALK_WEEKLY_IM_TARGET_REACHED_SHORT((short) (116)),
    WALK_WEEKLY_IM_TARGET_REACHED_BRISK((short) (117)),
    WALK_GENERIC_SHORTER_WALK_SHORT_1((short) (118)),
    WALK_GENERIC_SHORTER_WALK_SHORT_2((short) (119)),
    WALK_GENERIC_SHORTER_WALK_BRISK_SHORT_INTERVALS_1((short) (120)),
    WALK_GENERIC_SHORTER_WALK_BRISK_SHORT_INTERVALS_2((short) (121)),
    WALK_GENERIC_SHORTER_WALK_BRISK_MEDIUM_INTERVALS_1((short) (122)),
    WALK_GENERIC_SHORTER_WALK_BRISK_MEDIUM_INTERVALS_2((short) (123)),
    WALK_GENERIC_SHORTER_WALK_BRISK_LONG_INTERVALS_1((short) (124)),
    WALK_GENERIC_SHORTER_WALK_BRISK_LONG_INTERVALS_2((short) (125)),
    WALK_GENERIC_SHORTER_WALK_BRISK_STEADY_1((short) (126)),
    WALK_GENERIC_SHORTER_WALK_BRISK_STEADY_2((short) (127)),
    WALK_GENERIC_SHORTER_WALK_SPEED_SHORT_INTERVALS_1((short) (128)),
    WALK_GENERIC_SHORTER_WALK_SPEED_SHORT_INTERVALS_2((short) (129)),
    WALK_GENERIC_SHORTER_WALK_SPEED_MEDIUM_INTERVALS_1((short) (130)),
    WALK_GENERIC_SHORTER_WALK_SPEED_MEDIUM_INTERVALS_2((short) (131)),
    WALK_GENERIC_SHORTER_WALK_SPEED_LONG_INTERVALS_1((short) (132)),
    WALK_GENERIC_SHORTER_WALK_SPEED_LONG_INTERVALS_2((short) (133)),
    WALK_GENERIC_SHORTER_WALK_SPEED_STEADY_1((short) (134)),
    WALK_GENERIC_SHORTER_WALK_SPEED_STEADY_2((short) (135)),
    WALK_GENERIC_LONGER_WALK_BRISK_SHORT_INTERVALS((short) (136)),
    WALK_GENERIC_LONGER_WALK_BRISK_MEDIUM_INTERVALS((short) (137)),
    WALK_GENERIC_LONGER_WALK_BRISK_LONG_INTERVALS((short) (138)),
    WALK_GENERIC_LONGER_WALK_BRISK_STEADY((short) (139)),
    WALK_GENERIC_LONGER_WALK_SPEED_SHORT_INTERVALS((short) (140)),
    WALK_GENERIC_LONGER_WALK_SPEED_MEDIUM_INTERVALS((short) (141)),
    WALK_GENERIC_LONGER_WALK_SPEED_LONG_INTERVALS((short) (142)),
    WALK_GENERIC_LONGER_WALK_SPEED_STEADY((short) (143)),
    /**
     * For the nineteen numbered SWIM_ constants, the leading number n gives code 143 + n.
     * SWIM_1_EASY_EFFORT_1 is 144, SWIM_9_200_S is 152 and SWIM_19_SPEED_PLAY_2 is 162.
     * SWIM_BEFORE_EVENT has no number and takes the next code, 163.
     */
    SWIM_1_EASY_EFFORT_1((short) (144)),
    SWIM_2_EASY_EFFORT_2((short) (145)),
    SWIM_3_ENDURANCE_BUILDER_1((short) (146)),
    SWIM_4_ENDURANCE_BUILDER_2((short) (147)),
    SWIM_5_ENDURANCE_BUILDER_3((short) (148)),
    SWIM_6_TECHNIQUE_FOCUS_1((short) (149)),
    SWIM_7_TECHNIQUE_FOCUS_2((short) (150)),
    SWIM_8_TECHNIQUE_FOCUS_3((short) (151)),
    SWIM_9_200_S((short) (152)),
    SWIM_10_SWIM_AND_PULL_1((short) (153)),
    SWIM_11_SWIM_AND_PULL_2((short) (154)),
    SWIM_12_MIXED_INTERVALS_1((short) (155)),
    SWIM_13_MIXED_INTERVALS_2((short) (156)),
    SWIM_14_CRUISING_1((short) (157)),
    SWIM_15_CRUISING_2((short) (158)),
    SWIM_16_PERFORMANCE_BOOSTER_1((short) (159)),
    SWIM_17_PERFORMANCE_BOOSTER_2((short) (160)),
    SWIM_18_SPEED_PLAY_1((short) (161)),
    SWIM_19_SPEED_PLAY_2((short) (162)),
    SWIM_BEFORE_EVENT((short) (163)),
    BRICK_STEADY_PACE_MEDIUM_BASE((short) (164)),
    BRICK_STEADY_PACE_HARD_BASE((short) (165)),
    BRICK_STEADY_PACE_TEMPO((short) (166)),
    BRICK_BEFORE_EVENT_INTERVAL_BASE((short) (167)),
    /**
     * The four RUNNING_TOLERANCE_ constants end the sequence at 171. A new phrase added here would
     * take 172, which keeps the run gapless as long as it goes before INVALID.
     */
    RUNNING_TOLERANCE_HIGH_IMPACT_REST((short) (168)),
    RUNNING_TOLERANCE_HIGH_IMPACT_RECOVERY((short) (169)),
    RUNNING_TOLERANCE_ABOVE_TOLERANCE_REST((short) (170)),
    RUNNING_TOLERANCE_ABOVE_TOLERANCE_RECOVERY((short) (171)),
    /**
     * INVALID is kept at 255, outside the 0 to 171 range, so it cannot collide with a real code.
     */
    INVALID((short) (255));

    /**
     * The code is stored as a short because a Java byte stops at 127 and could not hold 255. The
     * field is not final, and only the constructor writes it in this enum.
     */
    protected short value;
    /**
     * Runs once per constant when the enum class initialises, copying the literal from the
     * declaration. The private modifier means no further phrases can be created at run time.
     */
    private AdaptiveCoachingWorkoutPhrase(short value) {
        this.value = value;
    }
}
