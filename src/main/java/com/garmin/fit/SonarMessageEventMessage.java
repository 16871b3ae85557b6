/*
 * Builds the sonar_message_event message, number 363, once when the class loads. It has a
 * timestamp at 253 and ten data fields numbered 0 to 9. These cover a displayed message, its
 * packet, its identifiers and type, a source channel, a broadcast flag and an acknowledgement
 * type, followed by checksum and pad. Both constructors pass an existing Mesg to the superclass
 * and add no fields of their own.
 */
package com.garmin.fit;

public final class SonarMessageEventMessage extends Mesg {

    public static final Mesg sonarMessageEvent;

    static {
        sonarMessageEvent = new Mesg("sonar_message_event", 363);
        sonarMessageEvent.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s",
                false, Profile.Type.DATE_TIME));
        // displayed_message and formatted_message_data are the two STRING fields, while
        // message_data between them is a single UINT8.
        sonarMessageEvent.addField(new Field("displayed_message", 0, 7, 1.0, 0.0, "",
                false, Profile.Type.STRING));
        sonarMessageEvent.addField(new Field("message_unknown", 1, 0, 1.0, 0.0, "",
                false, Profile.Type.BOOL));
        sonarMessageEvent.addField(new Field("sonar_packet_id", 2, 0, 1.0, 0.0, "",
                false, Profile.Type.SONAR_PACKET_ID));
        sonarMessageEvent.addField(new Field("message_id", 3, 2, 1.0, 0.0, "",
                false, Profile.Type.UINT8));
        sonarMessageEvent.addField(new Field("message_data", 4, 2, 1.0, 0.0, "",
                false, Profile.Type.UINT8));
        sonarMessageEvent.addField(new Field("formatted_message_data", 5, 7, 1.0, 0.0, "",
                false, Profile.Type.STRING));
        sonarMessageEvent.addField(new Field("message_type", 6, 0, 1.0, 0.0, "",
                false, Profile.Type.SONAR_MESSAGE_TYPE));
        // source_ant_id is the only field typed ANT_CHANNEL_ID, and no other field in these
        // templates uses its third argument, 140.
        sonarMessageEvent.addField(new Field("source_ant_id", 7, 140, 1.0, 0.0, "",
                false, Profile.Type.ANT_CHANNEL_ID));
        sonarMessageEvent.addField(new Field("broadcast", 8, 0, 1.0, 0.0, "",
                false, Profile.Type.BOOL));
        sonarMessageEvent.addField(new Field("ack_type", 9, 0, 1.0, 0.0, "",
                false, Profile.Type.SONAR_ACK_TYPE));
        sonarMessageEvent.addField(new Field("checksum", 252, 2, 1.0, 0.0, "",
                false, Profile.Type.CHECKSUM));
        sonarMessageEvent.addField(new Field("pad", 251, 13, 1.0, 0.0, "",
                false, Profile.Type.BYTE));
    }

    public SonarMessageEventMessage(final Mesg mesg) {
        super(mesg);
    }

    // The int argument is ignored.
    public SonarMessageEventMessage(final Mesg mesg, int unused) {
        super(mesg);
    }
}
