/*
 * Assigns 46 swim debug event kinds the codes 0 to 45 with no gaps, so ordinal equals value for
 * each of them. Only INVALID breaks this pattern, with ordinal 46 and code 255.
 */
package com.garmin.fit;

public enum SwimDebugEventType {

    X_STROKE((short)0),
    Y_STROKE((short)1),
    TURN((short)2),
    START_IDLE_TIME((short)3),
    END_IDLE_TIME((short)4),
    STROKE_TYPE_FREESTYLE((short)5),
    STROKE_TYPE_BREASTSTROKE((short)6),
    STROKE_TYPE_BACKSTROKE((short)7),
    STROKE_TYPE_BUTTERFLY((short)8),
    LENGTH_TYPE_FREESTYLE((short)9),
    LENGTH_TYPE_BREASTSTROKE((short)10),
    LENGTH_TYPE_BACKSTROKE((short)11),
    LENGTH_TYPE_BUTTERFLY((short)12),
    ACTIVITY_SWIM((short)13),
    ACTIVITY_JOG_RUN((short)14),
    OPEN_WATER_SET((short)15),
    OPEN_WATER_CLEAR((short)16),
    POOL_LENGTH((short)17),
    BUFFER_FULL((short)18),
    CORE_INDEX((short)19),
    TURN_SCORE((short)20),
    STROKE_COUNT_X((short)21),
    STROKE_COUNT_Y((short)22),
    PUSHOFF_INDEX((short)23),
    LENGTH_TYPE_XZ_Y_POWER_RATIO((short)24),
    LENGTH_TYPE_3D_POWER((short)25),
    LENGTH_TYPE_1D_POWER_RATIOS((short)26),
    LENGTH_TYPE_LAST_CROSS_RATIO((short)27),
    /**
     * Z_STROKE takes 28, after the length-type power entries, rather than following X_STROKE and
     * Y_STROKE at 0 and 1.
     */
    Z_STROKE((short)28),
    X_TURN_SCORE_COMBINED((short)29),
    X_TURN_SCORE_DC((short)30),
    X_TURN_SCORE_DURATION((short)31),
    Y_TURN_SCORE_COMBINED((short)32),
    Y_TURN_SCORE_DC((short)33),
    Y_TURN_SCORE_DURATION((short)34),
    Z_TURN_SCORE_COMBINED((short)35),
    Z_TURN_SCORE_DC((short)36),
    Z_TURN_SCORE_DURATION((short)37),
    /**
     * The OUTPUT_ constants fill the final contiguous run, 38 to 45.
     */
    OUTPUT_SAMPLE_INDEX((short)38),
    OUTPUT_TURN_FLAG((short)39),
    OUTPUT_REAL_LENGTHS((short)40),
    OUTPUT_DISPLAY_LENGTHS((short)41),
    OUTPUT_NUM_STROKES((short)42),
    OUTPUT_LENGTH_DURATION((short)43),
    OUTPUT_STROKE_TYPE((short)44),
    OUTPUT_LENGTH_TYPE((short)45),
    INVALID((short)255);

    /**
     * Only the constructor writes this field here, but it is protected and not final, so other
     * code in com.garmin.fit could change it.
     */
    protected short value;

    private SwimDebugEventType(short value) {
         this.value = value;
    }
}
