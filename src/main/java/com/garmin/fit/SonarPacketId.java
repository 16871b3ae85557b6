/*
 * Maps packet kinds to short codes 0 to 32 in code order with no gaps, where the RSVD constants
 * fill codes that carry no named kind. INVALID sits apart at 255.
 */
package com.garmin.fit;

public enum SonarPacketId {
    XX_ANT_ID((short)0),
    T1_PRESSURE_DEPTH((short)1),
    T1_MSG_RLY_FROM_TSB((short)2),
    RSVD_3((short)3),
    T1_INFO_RESP((short)4),
    T1_NAV_RLY_FROM_TSB((short)5),
    RSVD_6((short)6),
    RSVD_7((short)7),
    RSVD_8((short)8),
    RSVD_9((short)9),
    T1_PRESSURE_HEART_RESP_RATE((short)10),
    RSVD_11((short)11),
    T1_ACK_RELAY((short)12),
    RSVD_13((short)13),
    RSVD_14((short)14),
    RSVD_15((short)15),
    /**
     * Codes 16 to 22 carry the TSB and ST names and codes 26 to 29 the WCH names, while every T1
     * name lies at or below 12.
     */
    TSB_EMER_ALERT((short)16),
    TSB_CANNED_MSG((short)17),
    TSB_INFO_REQ((short)18),
    TSB_NAV((short)19),
    ST_HEADING_LIST((short)20),
    RSVD_21((short)21),
    TSB_ACK((short)22),
    RSVD_23((short)23),
    RSVD_24((short)24),
    RSVD_25((short)25),
    WCH_EMER_ALERT((short)26),
    WCH_CANNED_MSG((short)27),
    WCH_HEART_RESP_RATE((short)28),
    WCH_ACK((short)29),
    RSVD_30((short)30),
    RSVD_31((short)31),
    GEN_DEBUG((short)32),
    INVALID((short)255);

    protected short value;
    private SonarPacketId(short value) {
        this.value = value;
    }
}
