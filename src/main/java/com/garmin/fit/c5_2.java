/*
 * Defines a shared Mesg template, music_user_behavior with 292. It records a timestamp and
 * fourteen fields numbered 0 to 13: enum-typed fields for event, popup, source, category and
 * several entry points; the strings music_provider and hp_name; and the numbers ciq_app_id,
 * address, num_songs and music_storage. Checksum and pad follow. It is built once at class load,
 * and the constructors forward an existing Mesg to the superclass.
 */
package com.garmin.fit;

import com.garmin.fit.Profile.Type;

public final class c5_2 extends Mesg {

    public static final Mesg e;
    static {
        // MusicUserBehavior
        e = new Mesg("music_user_behavior", 292);
            e.addField(new Field("timestamp", 253, 134, 1, 0, "",
                false, Type.DATE_TIME));

            // music_event passes 140 in the third position, where every other enum-typed field
            // here passes 0.
            e.addField(new Field("music_event", 0, 140, 1, 0, "",
                false, Type.MUSIC_EVENT));

            e.addField(new Field("music_popup", 1, 0, 1, 0, "",
                false, Type.MUSIC_POPUP));

            e.addField(new Field("music_source", 2, 0, 1, 0, "",
                false, Type.MUSIC_SOURCE));

            e.addField(new Field("music_entry_point", 3, 0, 1, 0, "",
                false, Type.MUSIC_ENTRY_POINT));

            e.addField(new Field("headphone_pairing_entry_point", 4, 0, 1, 0, "",
                false, Type.HEADPHONE_PAIRING_ENTRY_POINT));

            e.addField(new Field("music_category", 5, 0, 1, 0, "",
                false, Type.MUSIC_CATEGORY));

            // music_provider and hp_name are the only STRING fields in this message.
            e.addField(new Field("music_provider", 6, 7, 1, 0, "",
                false, Type.STRING));

            e.addField(new Field("ciq_app_id", 7, 2, 1, 0, "",
                false, Type.UINT8));

            e.addField(new Field("num_songs", 8, 134, 1, 0, "",
                false, Type.UINT32));

            e.addField(new Field("hp_name", 9, 7, 1, 0, "",
                false, Type.STRING));

            e.addField(new Field("address", 10, 2, 1, 0, "",
                false, Type.UINT8));

            e.addField(new Field("music_option_entry_point", 11, 0, 1, 0, "",
                false, Type.MUSIC_OPTION_ENTRY_POINT));

            e.addField(new Field("music_source_entry_point", 12, 0, 1, 0, "",
                false, Type.MUSIC_SOURCE_ENTRY_POINT));

            e.addField(new Field("music_storage", 13, 134, 1, 0, "",
                false, Type.UINT32));

            e.addField(new Field("checksum", 252, 2, 1, 0, "",
                false, Type.CHECKSUM));

            e.addField(new Field("pad", 251, 13, 1, 0, "",
                false, Type.BYTE));


    }

    public c5_2(final Mesg mesg) {
        super(mesg);
    }

    /**
     * The int argument is not read.
     */
    public c5_2(final Mesg mesg, int ignored) {
        super(mesg);
    }
}
