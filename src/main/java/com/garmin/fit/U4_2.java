/*
 * Declares the template for FIT message 373, morning_report_settings. It holds an enable flag,
 * card and theme choices, and up to five custom message strings with their own enable flag. No
 * timestamp field is defined for this message.
 */
package com.garmin.fit;

public final class U4_2 extends Mesg {


    public static final Mesg e;

    static {
        e = new Mesg("morning_report_settings", 373);
        e.addField(new Field("enabled", 0, 0, 1.0, 0, "", false, Profile.Type.BOOL));
        // cards and theme carry enumerated profile types under base-type code 0.
        e.addField(new Field("cards", 1, 0, 1.0, 0, "", false, Profile.Type.MORNING_REPORT_CARD_TYPE));
        e.addField(new Field("theme", 2, 0, 1.0, 0, "", false, Profile.Type.MORNING_REPORT_THEME));
        e.addField(new Field("custom_messages_enabled", 3, 0, 1.0, 0, "", false, Profile.Type.BOOL));
        // Each custom message is a STRING field with base-type code 7, and the five of them take
        // field numbers 4 through 8 in order.
        e.addField(new Field("custom_message_one", 4, 7, 1.0, 0, "", false, Profile.Type.STRING));
        e.addField(new Field("custom_message_two", 5, 7, 1.0, 0, "", false, Profile.Type.STRING));
        e.addField(new Field("custom_message_three", 6, 7, 1.0, 0, "", false, Profile.Type.STRING));
        e.addField(new Field("custom_message_four", 7, 7, 1.0, 0, "", false, Profile.Type.STRING));
        e.addField(new Field("custom_message_five", 8, 7, 1.0, 0, "", false, Profile.Type.STRING));
        e.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
    }

    public U4_2(Mesg mesg) {
        super(mesg);
    }

    public U4_2(Mesg mesg, int i) {
        super(mesg);
    }

}
