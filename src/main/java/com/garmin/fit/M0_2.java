/*
 * Builds one shared static Mesg named course_hole_info with number 193, whose fields are added in
 * a static block that runs once when the class is initialised. Both constructors only pass the
 * given Mesg on to the Mesg constructor.
 */
package com.garmin.fit;

public final class M0_2 extends Mesg {

    public static final Mesg e = new Mesg("course_hole_info", 193);
    static {
        // The local type is reassigned before each addField; skipping a reassignment would give
        // that field the previous field's type.
        Profile.Type type = Profile.Type.DATE_TIME;
        e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, type));

        type = Profile.Type.UINT8;
        e.addField(new Field("hole_number", 0, 2, 1.0, 0.0, "", false, type));

        type = Profile.Type.UINT32;
        // hole_distance is the only field here built with 100.0, not 1.0, in its fifth argument.
        e.addField(new Field("hole_distance", 1, 134, 100.0, 0.0, "m", false, type));

        type = Profile.Type.UINT8;
        e.addField(new Field("hole_par", 2, 2, 1.0, 0.0, "", false, type));

        type = Profile.Type.UINT8;
        e.addField(new Field("hole_handicap", 3, 2, 1.0, 0.0, "", false, type));

        type = Profile.Type.SINT32;
        e.addField(new Field("pin_location_lat", 4, 133, 1.0, 0.0, "semicircles", false, type));

        type = Profile.Type.SINT32;
        e.addField(new Field("pin_location_long", 5, 133, 1.0, 0.0, "semicircles", false, type));

        type = Profile.Type.CHECKSUM;
        e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, type));

        type = Profile.Type.BYTE;
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, type));

    }

    public M0_2(final Mesg mesg) {
        super(mesg);
    }

    // The int argument is not used.
    public M0_2(final Mesg mesg, int ignored) {
        super(mesg);
    }


}
