/*
 * Maps each preset live-tracking message to a fixed short code, CUSTOM at 0 through NEED_TO_STOP
 * at 22, with INVALID at 0xFF.
 */
package com.garmin.fit;

public enum LivetrackMessage {
    CUSTOM((short) 0),
    WAIT_AT_NEXT_STOP((short) 1),
    SEND_HELP((short) 2),
    RUNNING_LATE((short) 3),
    DISREGARD_LAST_MESSAGE((short) 4),
    NEED_MECHANICAL_HELP((short) 5),
    NEED_A_RIDE((short) 6),
    LETS_MEET_UP((short) 7),
    HEADING_HOME((short) 8),
    GO_ON_AHEAD((short) 9),
    FINISHED_RIDE((short) 10),
    DONT_WAIT((short) 11),
    CALL_ME((short) 12),
    BE_THERE_SOON((short) 13),
    /**
     * The leading underscore is needed because a Java identifier cannot begin with a digit.
     */
    _5_MIN_AWAY((short) 14),
    _10_MIN_AWAY((short) 15),
    _30_MIN_AWAY((short) 16),
    OKAY((short) 17),
    WAITING((short) 18),
    HELP_IS_ON_THE_WAY((short) 19),
    SEE_YOU_LATER((short) 20),
    CANT_STOP((short) 21),
    NEED_TO_STOP((short) 22),
    INVALID((short) 0xFF);

    protected short value;

    LivetrackMessage(short value) {
        this.value = value;
    }
}
