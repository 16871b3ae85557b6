/*
 * Defines a shared Mesg template, video with 184, with url and hosting_provider as STRING fields
 * and duration as a UINT32 in ms, followed by checksum and pad. The two constructors forward an
 * existing Mesg to the superclass.
 */
package com.garmin.fit;

import com.garmin.fit.Profile.Type;

public final class b9_2 extends Mesg {

    public static final Mesg e;
    static {
        // Video
        e = new Mesg("video", 184);
            e.addField(new Field("url", 0, 7, 1, 0, "",
                false, Type.STRING));

            e.addField(new Field("hosting_provider", 1, 7, 1, 0, "",
                false, Type.STRING));

            e.addField(new Field("duration", 2, 134, 1, 0, "ms",
                false, Type.UINT32));

            e.addField(new Field("checksum", 252, 2, 1, 0, "",
                false, Type.CHECKSUM));

            e.addField(new Field("pad", 251, 13, 1, 0, "",
                false, Type.BYTE));


    }

    public b9_2(final Mesg mesg) {
        super(mesg);
    }

    public b9_2(final Mesg mesg, int ignored) {
        super(mesg);
    }
}
