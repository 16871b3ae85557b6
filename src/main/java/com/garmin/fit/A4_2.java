/*
 * Builds the FIT schema for message "mct_user_behavior" (number 320) once, when the class loads,
 * and keeps it in e. It holds a timestamp, an MCT_EVENT field stored as UINT32Z (base type 140),
 * an MCT_POPUP enum, and the checksum and pad fields. The int in the second constructor is
 * ignored.
 */
package com.garmin.fit;

public final class A4_2 extends Mesg {
    public static final Mesg e;

    static {
        Mesg mesg = new Mesg("mct_user_behavior", 320);
        e = mesg;
        mesg.addField(new Field("timestamp", 253, 134, 1.0d, 0.0d, "", false, Profile.Type.DATE_TIME));
        mesg.addField(new Field("mct_event", 0, 140, 1.0d, 0.0d, "", false, Profile.Type.MCT_EVENT));
        mesg.addField(new Field("mct_popup", 1, 0, 1.0d, 0.0d, "", false, Profile.Type.MCT_POPUP));
        mesg.addField(new Field("checksum", 252, 2, 1.0d, 0.0d, "", false, Profile.Type.CHECKSUM));
        mesg.addField(new Field("pad", 251, 13, 1.0d, 0.0d, "", false, Profile.Type.BYTE));
    }

    public A4_2(Mesg mesg) {
        super(mesg);
    }

    public A4_2(Mesg mesg, int i) {
        super(mesg);
    }
}
