/*
 * Assigns each Renrilio message identifier a short code and, unlike the other enums here, exposes
 * that code through the public method a(). Codes fall in two blocks: CAN_MSG_ constants run from 0
 * to 63 and PRIO_MSG_ constants from 64 to 81. INVALID sits at 255, outside both blocks.
 */
package com.garmin.fit;

public enum RenrilioMsgId {

    CAN_MSG_RESET((short)0),
    CAN_MSG_TEST_COUNTER((short)1),
    CAN_MSG_RESERVED_2((short)2),
    CAN_MSG_RESERVED_3((short)3),
    CAN_MSG_RESERVED_4((short)4),
    CAN_MSG_RESERVED_5((short)5),
    CAN_MSG_RESERVED_6((short)6),
    CAN_MSG_RESERVED_7((short)7),
    CAN_MSG_RESERVED_8((short)8),
    CAN_MSG_RESERVED_9((short)9),
    CAN_MSG_RESERVED_10((short)10),
    CAN_MSG_NO((short)11),
    CAN_MSG_WAIT((short)12),
    CAN_MSG_SIGNAL((short)13),
    CAN_MSG_TURN_DIVE((short)14),
    CAN_MSG_PROCEED((short)15),
    CAN_MSG_IM_COMING_TO_DIVER((short)16),
    CAN_MSG_DIVER_AT_SURFACE((short)17),
    CAN_MSG_MY_LOCATION((short)18),
    CAN_MSG_COME_TO_ME_LEGACY((short)19),
    CAN_MSG_GOTO_LOCATION((short)20),
    CAN_MSG_TASK((short)21),
    CAN_MSG_TARGET((short)22),
    CAN_MSG_DIVE_TIME_INQUIRY((short)23),
    CAN_MSG_DIVE_TIME_REMAINING((short)24),
    CAN_MSG_DIVE_TIME_TTS((short)25),
    CAN_MSG_STOP_TIME_REMAINING((short)26),
    CAN_MSG_STATUS_INQUIRY((short)27),
    CAN_MSG_MY_STATUS((short)28),
    CAN_MSG_ARE_YOU_OK((short)29),
    CAN_MSG_OK((short)30),
    CAN_MSG_IM_OKAY_LEGACY((short)31),
    CAN_MSG_TEMPERATURE((short)32),
    CAN_MSG_CURRENT_AND_VIS((short)33),
    CAN_MSG_DISREGARD((short)34),
    CAN_MSG_FOLLOW_ME((short)35),
    CAN_MSG_OBJECT_FOUND((short)36),
    CAN_MSG_TETHER((short)37),
    CAN_MSG_STOP_TIME_INQUIRY((short)38),
    CAN_MSG_GOTO_DIVER((short)39),
    /**
     * CAN_MSG_END jumps from 39 to 63, leaving 40 to 62 unassigned. From here on ordinal and code
     * diverge; for example, CAN_MSG_END has ordinal 40 but code 63.
     */
    CAN_MSG_END((short)63),
    PRIO_MSG_RESET((short)64),
    PRIO_MSG_RESERVED_1((short)65),
    PRIO_MSG_RESERVED_2((short)66),
    PRIO_MSG_RESERVED_3((short)67),
    PRIO_MSG_RESERVED_4((short)68),
    PRIO_MSG_RESERVED_5((short)69),
    PRIO_MSG_RESERVED_6((short)70),
    PRIO_MSG_RESERVED_7((short)71),
    PRIO_MSG_RESERVED_8((short)72),
    PRIO_MSG_RESERVED_9((short)73),
    PRIO_MSG_RESERVED_10((short)74),
    PRIO_MSG_END_DIVE((short)75),
    PRIO_MSG_WARNING((short)76),
    PRIO_MSG_HELP_LEGACY((short)77),
    PRIO_MSG_HELP((short)78),
    /**
     * PRIO_MSG_END skips 79 and 80 and takes 81, at ordinal 56.
     */
    PRIO_MSG_END((short)81),
    INVALID((short)255);

    protected short value;

    private RenrilioMsgId(short value) {
         this.value = value;
    }

    /**
     * Returns the stored code rather than ordinal(), which differs for every constant from
     * CAN_MSG_END onward.
     */
    public final short a(){
        return value;
    }


}
