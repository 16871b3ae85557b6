/*
 * Declares the "video_title" message, number 185, whose message_index, message_count and text
 * fields, plus checksum and pad, are added once to the shared static Mesg at class load; both
 * constructors pass the given Mesg to the superclass.
 */
package com.garmin.fit;

public final class VideoTitleMesg extends Mesg {

    public static final Mesg videoTitle = new Mesg("video_title", 185);

    static {
        videoTitle.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
        videoTitle.addField(new Field("message_count", 0, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
        videoTitle.addField(new Field("text", 1, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
        videoTitle.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        videoTitle.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    public VideoTitleMesg(Mesg mesg) {
        super(mesg);
    }

    // The int argument is not used.
    public VideoTitleMesg(Mesg mesg, int i) {
        super(mesg);
    }
}
