/*
 * Numbers seven version slots 0 to 6 in declaration order, with MODEM_VERSION first and
 * OWNER_MESSAGING_VERSION last; INVALID is 255.
 */
package com.garmin.fit;

public enum RenrilioVersionIndex {

    MODEM_VERSION((short)0),
    PROTOCOL_VERSION((short)1),
    MESSAGING_VERSION((short)2),
    ANT_PROFILE_VERSION((short)3),
    OWNER_MODEM_VERSION((short)4),
    OWNER_PROTOCOL_VERSION((short)5),
    OWNER_MESSAGING_VERSION((short)6),
    INVALID((short)255);

    protected short value;

    private RenrilioVersionIndex(short value) {
         this.value = value;
    }
}
