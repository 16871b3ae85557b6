/*
 * Defines message 391, fbt_lha_sleep_median, as a shared template that a static block fills once.
 * It holds a message index, a timestamp, a departure time and three SINT16 start, end and duration
 * fields, then checksum and pad. The constructors wrap an existing Mesg.
 */
package com.garmin.fit;

public final class G2_2 extends Mesg {
    public static final Mesg e = new Mesg("fbt_lha_sleep_median", 391);

    static {
        e.addField(new Field("message_index", 254, 132, 1.0, 0.0,
            "",
            false, Profile.Type.MESSAGE_INDEX));

        // Unlike the ebike template's timestamp, which carries "s", this one has no units string.
        e.addField(new Field("timestamp", 253, 134, 1.0, 0.0,
            "",
            false, Profile.Type.DATE_TIME));

        e.addField(new Field("departure_time", 0, 134, 1.0, 0.0,
            "",
            false, Profile.Type.DATE_TIME));

        // start_time, end_time and duration are plain SINT16 values with no units, unlike
        // departure_time, which is a DATE_TIME.
        e.addField(new Field("start_time", 1, 131, 1.0, 0.0,
            "",
            false, Profile.Type.SINT16));

        e.addField(new Field("end_time", 2, 131, 1.0, 0.0,
            "",
            false, Profile.Type.SINT16));

        e.addField(new Field("duration", 3, 131, 1.0, 0.0,
            "",
            false, Profile.Type.SINT16));

        e.addField(new Field("checksum", 252, 2, 1.0, 0.0,
            "",
            false, Profile.Type.CHECKSUM));

        e.addField(new Field("pad", 251, 13, 1.0, 0.0,
            "",
            false, Profile.Type.BYTE));

    }

    public G2_2(final Mesg mesg) {
        super(mesg);
    }

    public G2_2(final Mesg mesg, int ignored) {
        super(mesg);
    }

}
