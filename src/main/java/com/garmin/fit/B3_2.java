/*
 * Declares the hfd_accelerometer_data message, number 468, as the static template e, whose fields
 * are added once when the class loads; both constructors pass an existing Mesg straight to the
 * Mesg constructor.
 */
package com.garmin.fit;

public final class B3_2 extends Mesg {
    public static final Mesg e = new Mesg("hfd_accelerometer_data", 468);

    static {
        e.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
        // This field is typed MESSAGE_INDEX like field 254, and the signed x, y and z axis fields
        // follow as 1 to 3.
        e.addField(new Field("hfd_event_identifier", 0, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
        e.addField(new Field("x_axis", 1, 131, 1.0, 0.0, "", false, Profile.Type.SINT16));
        e.addField(new Field("y_axis", 2, 131, 1.0, 0.0, "", false, Profile.Type.SINT16));
        e.addField(new Field("z_axis", 3, 131, 1.0, 0.0, "", false, Profile.Type.SINT16));
        e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    public B3_2(Mesg mesg) {
        super(mesg);
    }

    // The int argument is not used.
    public B3_2(Mesg mesg, int i) {
        super(mesg);
    }
}
