/*
 * Defines a template message named eqn_linking_num, number 492, with one linking_num field plus
 * checksum and pad, filled in by the static block when the class first loads.
 */
package com.garmin.fit;

public final class Z1_2 extends Mesg {

    public static final Mesg e = new Mesg("eqn_linking_num", 492);

    static {
        // EqnLinkingNum
        e.addField(new Field("linking_num", 0, 134, 1.0, 0, "", false, Profile.Type.UINT32));
        e.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
    };

    public Z1_2(final Mesg mesg) {
        super(mesg);
    }

    public Z1_2(final Mesg mesg, int ignored) {
        super(mesg);
    }

}
