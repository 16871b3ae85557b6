/*
 * Maps each long-form training readiness feedback phrase to a fixed short code, from UNKNOWN at 0
 * through EVENT_DATE_COMPLETED at 112, with INVALID apart at 0xFF (255). Codes are written beside
 * each constant, so moving a line keeps its code while ordinal() would shift. Nothing here checks
 * that codes are unique, so a new constant needs an unused number, and 255 stays with INVALID.
 */
package com.garmin.fit;

public enum LhaTrainingReadinessFeedbackLong {
    UNKNOWN((short) 0),
    /**
     * Codes 1 to 18 all start with POOR_; within this run, names sharing a middle part such as
     * RT_MOD_OR_LOW_SS_GOOD differ only in the last part, ACWR_NEG, SLEEP_HISTORY_NEG,
     * STRESS_HISTORY_NEG or AWAKE_NEG.
     */
    POOR_HRV_LOW((short) 1),
    POOR_HRV_UNBALANCED((short) 2),
    POOR_RT_HIGH_SS_GOOD_OR_MOD((short) 3),
    POOR_RT_HIGH_SS_POOR((short) 4),
    POOR_RT_HIGH_SS_UNKNOWN((short) 5),
    POOR_RT_MOD_OR_LOW_SS_GOOD_ACWR_NEG((short) 6),
    POOR_RT_MOD_OR_LOW_SS_GOOD_SLEEP_HISTORY_NEG((short) 7),
    POOR_RT_MOD_OR_LOW_SS_GOOD_STRESS_HISTORY_NEG((short) 8),
    POOR_RT_MOD_OR_LOW_SS_GOOD_AWAKE_NEG((short) 9),
    POOR_RT_MOD_OR_LOW_SS_MOD((short) 10),
    POOR_RT_MOD_OR_LOW_SS_MOD_ACWR_NEG((short) 11),
    POOR_RT_MOD_OR_LOW_SS_MOD_SLEEP_HISTORY_NEG((short) 12),
    POOR_RT_MOD_OR_LOW_SS_MOD_STRESS_HISTORY_NEG((short) 13),
    POOR_RT_MOD_OR_LOW_SS_MOD_AWAKE_NEG((short) 14),
    POOR_RT_MOD_OR_LOW_SS_POOR((short) 15),
    POOR_RT_MOD_OR_LOW_SS_UNKNOWN_ACWR_NEG((short) 16),
    POOR_RT_MOD_OR_LOW_SS_UNKNOWN_SLEEP_HISTORY_NEG((short) 17),
    POOR_RT_MOD_OR_LOW_SS_UNKNOWN_STRESS_HISTORY_NEG((short) 18),
    /**
     * Codes 19 to 38 repeat the same naming pattern under the LOW_ prefix.
     */
    LOW_HRV_LOW((short) 19),
    LOW_HRV_UNBALANCED((short) 20),
    LOW_RT_HIGH_SS_GOOD_OR_MOD((short) 21),
    LOW_RT_HIGH_SS_POOR((short) 22),
    LOW_RT_HIGH_SS_UNKNOWN((short) 23),
    LOW_RT_MOD_OR_LOW_SS_GOOD((short) 24),
    LOW_RT_MOD_OR_LOW_SS_GOOD_ACWR_NEG((short) 25),
    LOW_RT_MOD_OR_LOW_SS_GOOD_SLEEP_HISTORY_NEG((short) 26),
    LOW_RT_MOD_OR_LOW_SS_GOOD_STRESS_HISTORY_NEG((short) 27),
    LOW_RT_MOD_OR_LOW_SS_GOOD_AWAKE_NEG((short) 28),
    LOW_RT_MOD_OR_LOW_SS_MOD((short) 29),
    LOW_RT_MOD_OR_LOW_SS_MOD_ACWR_NEG((short) 30),
    LOW_RT_MOD_OR_LOW_SS_MOD_SLEEP_HISTORY_NEG((short) 31),
    LOW_RT_MOD_OR_LOW_SS_MOD_STRESS_HISTORY_NEG((short) 32),
    LOW_RT_MOD_OR_LOW_SS_MOD_AWAKE_NEG((short) 33),
    LOW_RT_MOD_OR_LOW_SS_POOR((short) 34),
    LOW_RT_MOD_OR_LOW_SS_UNKNOWN((short) 35),
    LOW_RT_MOD_OR_LOW_SS_UNKNOWN_ACWR_NEG((short) 36),
    LOW_RT_MOD_OR_LOW_SS_UNKNOWN_SLEEP_HISTORY_NEG((short) 37),
    LOW_RT_MOD_OR_LOW_SS_UNKNOWN_STRESS_HISTORY_NEG((short) 38),
    /**
     * Codes 39 to 73 carry the MOD_ prefix, and here declaration order is not grouped by name:
     * MOD_RT_LOW_SS_GOOD at 50 sits between two MOD_RT_MOD entries, so go by the code written
     * beside each constant, not by its neighbours.
     */
    MOD_HRV_LOW((short) 39),
    MOD_HRV_UNBALANCED((short) 40),
    MOD_RT_HIGH_SS_GOOD((short) 41),
    MOD_RT_HIGH_SS_MOD((short) 42),
    MOD_RT_HIGH_SS_MOD_ACWR_POS((short) 43),
    MOD_RT_HIGH_SS_MOD_SLEEP_HISTORY_POS((short) 44),
    MOD_RT_HIGH_SS_POOR((short) 45),
    MOD_RT_HIGH_SS_UNKNOWN((short) 46),
    MOD_RT_HIGH_SS_UNKNOWN_ACWR_POS((short) 47),
    MOD_RT_HIGH_SS_UNKNOWN_SLEEP_HISTORY_POS((short) 48),
    MOD_RT_MOD_SS_GOOD((short) 49),
    MOD_RT_LOW_SS_GOOD((short) 50),
    MOD_RT_LOW_SS_GOOD_ACWR_NEG((short) 51),
    MOD_RT_MOD_SS_GOOD_ACWR_NEG((short) 52),
    MOD_RT_MOD_OR_LOW_SS_GOOD_SLEEP_HISTORY_NEG((short) 53),
    MOD_RT_MOD_OR_LOW_SS_GOOD_STRESS_HISTORY_NEG((short) 54),
    MOD_RT_MOD_OR_LOW_SS_GOOD_AWAKE_NEG((short) 55),
    MOD_RT_MOD_SS_MOD((short) 56),
    MOD_RT_MOD_SS_MOD_ACWR_POS((short) 57),
    MOD_RT_MOD_SS_MOD_SLEEP_HISTORY_POS((short) 58),
    MOD_RT_MOD_OR_LOW_SS_POOR((short) 59),
    MOD_RT_MOD_OR_LOW_SS_POOR_ACWR_POS((short) 60),
    MOD_RT_MOD_OR_LOW_SS_POOR_SLEEP_HISTORY_POS((short) 61),
    MOD_RT_LOW_SS_MOD((short) 62),
    MOD_RT_LOW_SS_MOD_ACWR_NEG((short) 63),
    MOD_RT_LOW_SS_MOD_SLEEP_HISTORY_NEG((short) 64),
    MOD_RT_LOW_SS_MOD_STRESS_HISTORY_NEG((short) 65),
    MOD_RT_LOW_SS_MOD_AWAKE_NEG((short) 66),
    MOD_RT_MOD_SS_UNKNOWN((short) 67),
    MOD_RT_MOD_OR_LOW_SS_UNKNOWN_ACWR_POS((short) 68),
    MOD_RT_MOD_OR_LOW_SS_UNKNOWN_SLEEP_HISTORY_POS((short) 69),
    MOD_RT_LOW_SS_UNKNOWN((short) 70),
    MOD_RT_LOW_SS_UNKNOWN_ACWR_NEG((short) 71),
    MOD_RT_LOW_SS_UNKNOWN_SLEEP_HISTORY_NEG((short) 72),
    MOD_RT_LOW_SS_UNKNOWN_STRESS_HISTORY_NEG((short) 73),
    /**
     * Codes 74 to 84 carry the HIGH_ prefix and 85 to 90 the PRIME_ prefix, with ACWR_POS and
     * SLEEP_HISTORY_POS endings rather than the _NEG ones used under POOR_ and LOW_.
     */
    HIGH_HRV_LOW((short) 74),
    HIGH_HRV_UNBALANCED((short) 75),
    HIGH_RT_HIGHEST_SS_AVAILABLE((short) 76),
    HIGH_RT_HIGHEST_SS_AVAILABLE_ACWR_POS((short) 77),
    HIGH_RT_HIGHEST_SS_AVAILABLE_SLEEP_HISTORY_POS((short) 78),
    HIGH_RT_AVAILABLE_SS_HIGHEST((short) 79),
    HIGH_RT_AVAILABLE_SS_HIGHEST_ACWR_POS((short) 80),
    HIGH_RT_AVAILABLE_SS_HIGHEST_SLEEP_HISTORY_POS((short) 81),
    HIGH_RT_AVAILABLE_SS_UNKNOWN((short) 82),
    HIGH_RT_AVAILABLE_SS_UNKNOWN_ACWR_POS((short) 83),
    HIGH_RT_AVAILABLE_SS_UNKNOWN_SLEEP_HISTORY_POS((short) 84),
    PRIME_RT_HIGHEST_SS_AVAILABLE((short) 85),
    PRIME_RT_HIGHEST_SS_AVAILABLE_ACWR_POS((short) 86),
    PRIME_RT_HIGHEST_SS_AVAILABLE_SLEEP_HISTORY_POS((short) 87),
    PRIME_SS_HIGHEST_SS_AVAILABLE((short) 88),
    PRIME_SS_HIGHEST_SS_AVAILABLE_ACWR_POS((short) 89),
    PRIME_SS_HIGHEST_SS_AVAILABLE_SLEEP_HISTORY_POS((short) 90),
    /**
     * Codes 91 to 95 give one EVENT_DATE constant per level, in the order POOR, LOW, MOD, HIGH,
     * PRIME.
     */
    POOR_EVENT_DATE((short) 91),
    LOW_EVENT_DATE((short) 92),
    MOD_EVENT_DATE((short) 93),
    HIGH_EVENT_DATE((short) 94),
    PRIME_EVENT_DATE((short) 95),
    /**
     * Codes 96 to 101 are JET_LAG variants; the first two start with POOR_ and the rest with TR_.
     */
    POOR_SS_POOR_JET_LAG((short) 96),
    POOR_RT_HIGH_JET_LAG((short) 97),
    TR_POOR_JET_LAG((short) 98),
    TR_LOW_SS_POOR_JET_LAG((short) 99),
    TR_LOW_RT_HIGH_JET_LAG((short) 100),
    TR_LOW_JET_LAG((short) 101),
    /**
     * Codes 102 to 109 are NAP variants, with a _SHORT form only for POOR, LOW and MODERATE.
     */
    POOR_NAP((short) 102),
    POOR_NAP_SHORT((short) 103),
    LOW_NAP((short) 104),
    LOW_NAP_SHORT((short) 105),
    MODERATE_NAP((short) 106),
    MODERATE_NAP_SHORT((short) 107),
    HIGH_NAP((short) 108),
    PRIME_NAP((short) 109),
    /**
     * Codes 110 to 112 end in COMPLETED and are the last numbered constants before INVALID.
     */
    MOD_RT_HIGH_SS_GOOD_WORKOUT_COMPLETED((short) 110),
    MOD_RT_MOD_SS_GOOD_WORKOUT_COMPLETED((short) 111),
    EVENT_DATE_COMPLETED((short) 112),
    INVALID((short) 0xFF);

    /**
     * Set once by the constructor; protected, so code in the same package can read it.
     */
    protected short value;

    LhaTrainingReadinessFeedbackLong(short value) {
        this.value = value;
    }
}
