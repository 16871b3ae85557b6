/*
 * Defines message 186, "video_description", as a shared template. It has an index field, a count,
 * one text field, and the checksum and pad.
 */
package com.garmin.fit;

public final class Y8_2 extends Mesg {

    public static final Mesg e = new Mesg("video_description", 186);

    static {
        // message_index, number 254, is added first, so it sits at index 0 of the field list, and
        // it uses the MESSAGE_INDEX profile type rather than a plain UINT16.
        e.addField(new Field("message_index", 254, 132, 1.0, 0.0, "",
            false, Profile.Type.MESSAGE_INDEX));
        e.addField(new Field("message_count", 0, 132, 1.0, 0.0, "",
            false, Profile.Type.UINT16));
        // text is a STRING field, paired with the third argument 7. It has scale 1, offset 0 and
        // no unit.
        e.addField(new Field("text", 1, 7, 1.0, 0.0, "",
            false, Profile.Type.STRING));
        // checksum
        e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false,
            Profile.Type.CHECKSUM));
        // padding
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false,
            Profile.Type.BYTE));
    }

    public Y8_2(Mesg mesg) {
        super(mesg);
    }
    
    public Y8_2(Mesg mesg, int value) {
        super(mesg);
    }
}
