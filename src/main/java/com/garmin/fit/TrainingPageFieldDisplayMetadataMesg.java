/*
 * Registers the training_page_field_display_metadata message, number 463, as a static template
 * filled once at class load. Each record has its own message_index, and parent_index shares that
 * MESSAGE_INDEX type so it can refer to another indexed record.
 */
package com.garmin.fit;

public final class TrainingPageFieldDisplayMetadataMesg extends Mesg {
    public static final Mesg mesg = new Mesg("training_page_field_display_metadata",  463);
    static {
        mesg.addField(new Field("message_index",              254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
        mesg.addField(new Field("parent_index",               0, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
        mesg.addField(new Field("field_display_index",        1, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        // data is declared BYTE like pad, with no scale or unit, so it holds raw bytes.
        mesg.addField(new Field("data",                       2, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
        mesg.addField(new Field("checksum",                   252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        mesg.addField(new Field("pad",                        251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }
    public TrainingPageFieldDisplayMetadataMesg(final Mesg mesg) { super(mesg); }
    public TrainingPageFieldDisplayMetadataMesg(final Mesg mesg, int i) { super(mesg); }
}
