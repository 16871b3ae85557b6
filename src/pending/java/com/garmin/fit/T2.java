package com.garmin.fit;

public final class T2 extends F4_2 {

    public static final F4_2 e;

    static {
        // Global message number 189, and import_mode is its only data field.
        e = new F4_2("file_import", 189);
        e.e(new I2_2("import_mode", 0, 0, 1.0, 0.0, "", false, Profile$Type.FILE_IMPORT_MODE));
        e.e(new I2_2("checksum", '\u00fc', 2, 1.0, 0.0, "", false, Profile$Type.CHECKSUM));
        e.e(new I2_2("pad", '\u00fb', 13, 1.0, 0.0, "", false, Profile$Type.BYTE));
    }

    public T2(F4_2 mesg) {
        super(mesg);
    }

    /**
     * localNumber is not used.
     */
    public T2(F4_2 mesg, int localNumber) {
        super(mesg);
    }
}
