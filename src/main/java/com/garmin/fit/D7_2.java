/*
 * Declares the "sporting_event_leg" message, number 461, as one shared static Mesg. A static block
 * fills it with its fields once, when the class loads. The constructors wrap an existing Mesg and
 * hand it to the superclass.
 */
package com.garmin.fit;

public final class D7_2 extends Mesg {

    /**
     * Every instance shares this single template, so a field added here is seen by all code that
     * reads it.
     */
    public static final Mesg e = new Mesg("sporting_event_leg", 461);

    static {
        // Data fields are numbered 0 through 10 in order, while checksum and pad use 252 and 251,
        // so a lookup by field number must use those values.
        e.addField(new Field("id", 0, 134, 1, 0, "", false, Profile.Type.UINT32));
        e.addField(new Field("sporting_event_id", 1, 134, 1, 0, "", false, Profile.Type.UINT32));
        e.addField(new Field("sport", 2, 0, 1, 0, "", false, Profile.Type.SPORT));
        e.addField(new Field("sub_sport", 3, 0, 1, 0, "", false, Profile.Type.SUB_SPORT));
        e.addField(new Field("duration_value", 4, 134, 1, 0, "", false, Profile.Type.UINT32));
        e.addField(new Field("duration_type", 5, 0, 1, 0, "", false, Profile.Type.SPORTING_EVENT_DURATION_TYPE));
        e.addField(new Field("duration_units", 6, 0, 1, 0, "", false, Profile.Type.DISPLAY_MEASURE));
        e.addField(new Field("goal_value", 7, 134, 1, 0, "", false, Profile.Type.UINT32));
        e.addField(new Field("goal_type", 8, 0, 1, 0, "", false, Profile.Type.SPORTING_EVENT_GOAL_TYPE));
        e.addField(new Field("goal_units", 9, 0, 1, 0, "", false, Profile.Type.DISPLAY_MEASURE));
        e.addField(new Field("course_id", 10, 134, 1, 0, "", false, Profile.Type.UINT32));
        e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
    }

    public D7_2(final Mesg mesg) {
        super(mesg);
    }

    /**
     * Only mesg reaches the superclass, so this builds the same object as the one-argument
     * constructor.
     */
    public D7_2(final Mesg mesg, final int ignored) {
        super(mesg);
    }

}
