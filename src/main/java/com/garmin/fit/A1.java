/*
 * Builds the FIT schema for the "dog_containment" message (number 253) once, when the class loads,
 * and keeps it in e. It has a timestamp field plus event, checksum and pad fields. Both
 * constructors wrap an existing Mesg, and the int argument is ignored.
 */
package com.garmin.fit;

public final class A1 extends Mesg {
    public static final Mesg e;

    static {
        Mesg mesg = new Mesg("dog_containment", 253);
        e = mesg;
        mesg.addField(new Field("timestamp", 253, 134, 1.0d, 0.0d, "", false, Profile.Type.DATE_TIME));
        mesg.addField(new Field("dog_containment_event", 0, 0, 1.0d, 0.0d, "", false, Profile.Type.DOG_CONTAINMENT_EVENT));
        mesg.addField(new Field("checksum", 252, 2, 1.0d, 0.0d, "", false, Profile.Type.CHECKSUM));
        mesg.addField(new Field("pad", 251, 13, 1.0d, 0.0d, "", false, Profile.Type.BYTE));
    }

    public A1(Mesg mesg) {
        super(mesg);
    }

    public A1(Mesg mesg, int i) {
        super(mesg);
    }
}
