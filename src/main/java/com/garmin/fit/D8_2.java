/*
 * Declares the "ui_active_question" message, number 68, as one static Mesg. At class load it gets
 * three data fields plus checksum and pad, and the constructors wrap an existing Mesg.
 */
package com.garmin.fit;

public final class D8_2 extends Mesg {

    public static final Mesg e = new Mesg("ui_active_question", 68);

    static {
        e.addField(new Field("question_index", 0, 132, 1, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("response_value_default", 1, 134, 1, 0, "", false, Profile.Type.UINT32));
        e.addField(new Field("response_string_default", 2, 7, 1, 0, "", false, Profile.Type.STRING));
        e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
    }

    public D8_2(final Mesg mesg) {
        super(mesg);
    }

    /**
     * Only mesg reaches super, so the result matches the one-argument constructor.
     */
    public D8_2(final Mesg mesg, final int ignored) {
        super(mesg);
    }

}
