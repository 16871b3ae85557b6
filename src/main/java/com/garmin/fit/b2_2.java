/*
 * Defines a shared Mesg template, eqn_recovery_event with 519, holding start_time and end_time
 * date-time fields in seconds plus checksum and pad. The constructors pass an existing Mesg to the
 * superclass.
 */
package com.garmin.fit;

import com.garmin.fit.Profile.Type;

public final class b2_2 extends Mesg {

    public static final Mesg e;
    static {
        // EqnRecoveryEvent
        e = new Mesg("eqn_recovery_event", 519);
            e.addField(new Field("start_time", 0, 134, 1, 0, "s",
                false, Type.DATE_TIME));

            e.addField(new Field("end_time", 1, 134, 1, 0, "s",
                false, Type.DATE_TIME));

            e.addField(new Field("checksum", 252, 2, 1, 0, "",
                false, Type.CHECKSUM));

            e.addField(new Field("pad", 251, 13, 1, 0, "",
                false, Type.BYTE));


    }

    public b2_2(final Mesg mesg) {
        super(mesg);
    }

    /**
     * The int argument is not read.
     */
    public b2_2(final Mesg mesg, int ignored) {
        super(mesg);
    }
}
