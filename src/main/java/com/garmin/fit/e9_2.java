/*
 * Defines the voice_assistant_settings message, global number 466, as the static template e, which
 * is filled in once when the class loads; the constructors build a message from an existing Mesg.
 * Each Field gets a name, field number, base-type code, scale 1.0 and offset 0.0, so values pass
 * through unscaled.
 */
package com.garmin.fit;

public final class e9_2 extends Mesg {
    public static final Mesg e;

    static {
        e = new Mesg("voice_assistant_settings", 466);
        Profile.Type boolType;
        Profile.Type checksumType;
        Profile.Type byteType;
        Profile.Type languageType;
        Profile.Type boolAlias = (boolType = Profile.Type.BOOL);
        e.addField(new Field("local_assistant_enabled", 0, 0, 1.0, 0.0, "", false, boolType));
        // boolAlias and boolType hold the same BOOL type, so fields 0, 1 and 2 all decode as
        // booleans.
        e.addField(new Field("phone_assistant_enabled", 1, 0, 1.0, 0.0, "", false, boolAlias));
        e.addField(new Field("gesture_enabled", 2, 0, 1.0, 0.0, "", false, boolAlias));
        e.addField(new Field(
            "language_locale", 3, 0, 1.0, 0.0, "", false, languageType = Profile.Type.LANGUAGE_DIALECT));
        e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, checksumType = Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, byteType = Profile.Type.BYTE));
    }

    public e9_2(Mesg mesg) {
        super(mesg);
    }

    public e9_2(Mesg mesg, int i) {
        super(mesg);
    }
}
