/*
 * Defines a shared Mesg template, music_player_settings with 242, with music_source,
 * music_source_data and channel_type fields numbered 0 to 2, then checksum and pad. The
 * constructors wrap an existing Mesg through the superclass.
 */
package com.garmin.fit;

import com.garmin.fit.Profile.Type;

public final class b5_2 extends Mesg {

    public static final Mesg e;
    static {
        // MusicPlayerSettings
        e = new Mesg("music_player_settings", 242);
            e.addField(new Field("music_source", 0, 0, 1, 0, "",
                false, Type.MUSIC_SOURCE));

            e.addField(new Field("music_source_data", 1, 2, 1, 0, "",
                false, Type.UINT8));

            e.addField(new Field("channel_type", 2, 0, 1, 0, "",
                false, Type.MUSIC_CHANNELS));

            e.addField(new Field("checksum", 252, 2, 1, 0, "",
                false, Type.CHECKSUM));

            e.addField(new Field("pad", 251, 13, 1, 0, "",
                false, Type.BYTE));


    }

    public b5_2(final Mesg mesg) {
        super(mesg);
    }

    /**
     * The int argument is not read, so this matches the one-argument form.
     */
    public b5_2(final Mesg mesg, int ignored) {
        super(mesg);
    }
}
