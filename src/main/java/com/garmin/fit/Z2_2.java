/*
 * Defines a template message gc_queue_info, number 196, with two string fields, a boolean flag,
 * and checksum and pad, built once in the static block.
 */
package com.garmin.fit;

public final class Z2_2 extends Mesg {

    public static final Mesg e = new Mesg("gc_queue_info", 196);

    static {
        // GcQueueInfo
        e.addField(new Field("oauth_token", 0, 7, 1.0, 0, "", false, Profile.Type.STRING));
        e.addField(new Field("oauth_secret", 1, 7, 1.0, 0, "", false, Profile.Type.STRING));
        e.addField(new Field("queue_has_data", 2, 0, 1.0, 0, "", false, Profile.Type.BOOL));
        e.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
    }

    public Z2_2(final Mesg mesg) {
        super(mesg);
    }

    /**
     * The int argument is never read, so this constructor behaves exactly like the one above.
     */
    public Z2_2(final Mesg mesg, int ignored) {
        super(mesg);
    }

}
