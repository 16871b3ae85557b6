/*
 * Defines a shared Mesg template, eqn_recovery_summary with 497: a timestamp (253), a recovery
 * heart rate in bpm and two recovery times in seconds, then checksum and pad. It is built once
 * when the class loads. Both constructors only pass an existing Mesg to the superclass.
 */
package com.garmin.fit;

import com.garmin.fit.Profile.Type;

public final class c2 extends Mesg {

    public static final Mesg e;
    static {
        // EqnRecoverySummary
        e = new Mesg("eqn_recovery_summary", 497);
            e.addField(new Field("timestamp", 253, 134, 1, 0, "s",
                false, Type.DATE_TIME));

            e.addField(new Field("recovery_heart_rate", 0, 2, 1, 0, "bpm",
                false, Type.UINT8));

            e.addField(new Field("recovery_time", 1, 132, 1, 0, "s",
                false, Type.UINT16));

            e.addField(new Field("recovery_time_to_target", 2, 132, 1, 0, "s",
                false, Type.UINT16));

            e.addField(new Field("checksum", 252, 2, 1, 0, "",
                false, Type.CHECKSUM));

            e.addField(new Field("pad", 251, 13, 1, 0, "",
                false, Type.BYTE));


    }

    public c2(final Mesg mesg) {
        super(mesg);
    }

    public c2(final Mesg mesg, int ignored) {
        super(mesg);
    }
}
