/*
 * Declares the template for message 274, "neural_network_data", in the static e: one byte-typed
 * payload field plus checksum and pad, added once at class load. Instances only wrap a given Mesg.
 */
package com.garmin.fit;

public final class g5_2 extends Mesg {
    public static final Mesg e = new Mesg("neural_network_data", 274);

    static {
        Field field0 = new Field("network_data", 0, 13, 1.0d, 0.0d, "", false, Profile.Type.BYTE);
        e.addField(field0);

        Field field1 = new Field("checksum", 252, 2, 1.0d, 0.0d, "", false, Profile.Type.CHECKSUM);
        e.addField(field1);

        Field field2 = new Field("pad", 251, 13, 1.0d, 0.0d, "", false, Profile.Type.BYTE);
        e.addField(field2);
    }

    public g5_2(Mesg mesg) {
        super(mesg);
    }

    public g5_2(Mesg mesg, int i) {
        super(mesg);
    }
}
