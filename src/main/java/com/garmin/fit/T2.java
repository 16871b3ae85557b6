/*
 * Builds the static file_import template, number 189, with one import_mode field plus checksum and
 * pad. The constructors pass an existing Mesg to the superclass.
 */
package com.garmin.fit;

public final class T2 extends Mesg {

    public static final Mesg e;

    static {
        e = new Mesg("file_import", 189);
        e.addField(new Field("import_mode", 0, 0, 1.0, 0.0, "", false, Profile.Type.FILE_IMPORT_MODE));
        e.addField(new Field("checksum", '\u00fc', 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", '\u00fb', 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    public T2(Mesg mesg) {
        super(mesg);
    }

    public T2(Mesg mesg, int localNumber) {
        super(mesg);
    }
}
