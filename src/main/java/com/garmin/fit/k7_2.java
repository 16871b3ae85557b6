/*
 * Defines the sources message (global number 22) as one shared Mesg template. The static
 * initializer fills in its field list once, when the class is first initialized. Most fields are
 * uint8 (base type 2) values of the DEVICE_INDEX type. One is a calorie-source enum. A timestamp
 * on field 253 comes first, and fields 252 (checksum) and 251 (pad) come last. Both constructors
 * only pass an existing Mesg to the Mesg(Mesg) constructor.
 */
package com.garmin.fit;

/**
 * Implements the Sources profile message.
 */
public final class k7_2 extends Mesg {
    
    /**
     * This template is built from a name and a global number. The static block below reaches it as
     * k7_2.e, so it must stay declared above that block; otherwise addField would run on null.
     */
    public static final Mesg e = new Mesg("sources", 22);
    
    public k7_2(final Mesg mesg) {
        super(mesg);
    }
    
    /**
     * Acts like the one-argument constructor: only mesg is passed on to Mesg.
     */
    public k7_2(final Mesg mesg, final int ignored) {
        super(mesg);
    }
    
    static {
        // sources
        k7_2.e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
        k7_2.e.addField(new Field("speed_source", 0, 2, 1.0D, 0.0D, "", false, Profile.Type.DEVICE_INDEX));
        k7_2.e.addField(new Field("distance_source", 1, 2, 1.0D, 0.0D, "", false, Profile.Type.DEVICE_INDEX));
        k7_2.e.addField(new Field("cadence_source", 2, 2, 1.0D, 0.0D, "", false, Profile.Type.DEVICE_INDEX));
        k7_2.e.addField(new Field("alti_source", 3, 2, 1.0D, 0.0D, "", false, Profile.Type.DEVICE_INDEX));
        k7_2.e.addField(new Field("hr_source", 4, 2, 1.0D, 0.0D, "", false, Profile.Type.DEVICE_INDEX));
        // Unlike the other source fields, this one uses base type 0 (enum) instead of 2 (uint8).
        // Its raw values are read as CALORIE_SOURCE entries, not device indexes.
        k7_2.e.addField(new Field("calorie_source", 5, 0, 1.0D, 0.0D, "", false, Profile.Type.CALORIE_SOURCE));
        k7_2.e.addField(new Field("power_source", 6, 2, 1.0D, 0.0D, "", false, Profile.Type.DEVICE_INDEX));
        k7_2.e.addField(new Field("grade_source", 7, 2, 1.0D, 0.0D, "", false, Profile.Type.DEVICE_INDEX));
        k7_2.e.addField(new Field("resistance_source", 8, 2, 1.0D, 0.0D, "", false, Profile.Type.DEVICE_INDEX));
        k7_2.e.addField(new Field("cycle_length_source", 9, 2, 1.0D, 0.0D, "", false, Profile.Type.DEVICE_INDEX));
        k7_2.e.addField(new Field("reserved1_jira601", 10, 2, 1.0D, 0.0D, "", false, Profile.Type.DEVICE_INDEX));
        k7_2.e.addField(new Field("reserved2_jira601", 11, 2, 1.0D, 0.0D, "", false, Profile.Type.DEVICE_INDEX));
        k7_2.e.addField(new Field("reserved3_jira601", 12, 2, 1.0D, 0.0D, "", false, Profile.Type.DEVICE_INDEX));
        k7_2.e.addField(new Field("reserved4_jira601", 13, 2, 1.0D, 0.0D, "", false, Profile.Type.DEVICE_INDEX));
        k7_2.e.addField(new Field("position_source", 14, 2, 1.0D, 0.0D, "", false, Profile.Type.DEVICE_INDEX));
        k7_2.e.addField(new Field("mo2_source", 15, 2, 1.0D, 0.0D, "", false, Profile.Type.DEVICE_INDEX));
        k7_2.e.addField(new Field("run_source", 16, 2, 1.0D, 0.0D, "", false, Profile.Type.DEVICE_INDEX));
        k7_2.e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
        k7_2.e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
    }
}
