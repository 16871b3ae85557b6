/*
 * Defines the eqn_vet_gate_request message, global number 508, as the static template e, built
 * once when the class loads; the constructors create instances from an existing Mesg.
 */
package com.garmin.fit;

public final class f2_2 extends Mesg {
    public static final Mesg e;

    static {
        e = new Mesg("eqn_vet_gate_request", 508);
        // Field 253 is the timestamp slot, in seconds. requested_hr and requested_time below carry
        // bpm and s units, and all are unscaled (scale 1.0, offset 0.0).
        e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
        e.addField(new Field(
            "vet_gate_request", 0, 0, 1.0, 0.0, "", false, Profile.Type.EQN_VET_GATE_REQUEST_TYPE));
        e.addField(new Field("requested_hr", 1, 2, 1.0, 0.0, "bpm", false, Profile.Type.UINT8));
        e.addField(new Field("requested_time", 2, 132, 1.0, 0.0, "s", false, Profile.Type.UINT16));
        e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    public f2_2(Mesg mesg) {
        super(mesg);
    }

    public f2_2(Mesg mesg, int i) {
        super(mesg);
    }
}
