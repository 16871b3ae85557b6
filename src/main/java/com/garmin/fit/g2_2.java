/*
 * Defines the eqn_vet_gate_status message, global number 509, as the static template e, built once
 * when the class loads. It holds a timestamp, a status code, a current heart rate in bpm and a
 * current time in seconds, then checksum and pad.
 */
package com.garmin.fit;

public final class g2_2 extends Mesg {
    public static final Mesg e;

    static {
        e = new Mesg("eqn_vet_gate_status", 509);
        Profile.Type uint16Type;
        Profile.Type byteType;
        e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
        e.addField(new Field(
            "vet_gate_status", 0, 0, 1.0, 0.0, "", false, Profile.Type.EQN_VET_GATE_STATUS_TYPE));
        e.addField(new Field("current_hr", 1, 132, 1.0, 0.0, "bpm", false, uint16Type = Profile.Type.UINT16));
        // uint16Type was set to UINT16 in the previous statement, so current_time reuses it. Here
        // current_hr is UINT16, while requested_hr in the request message is UINT8.
        e.addField(new Field("current_time", 2, 132, 1.0, 0.0, "s", false, uint16Type));
        e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, byteType = Profile.Type.BYTE));
    }

    public g2_2(Mesg mesg) {
        super(mesg);
    }

    public g2_2(Mesg mesg, int i) {
        super(mesg);
    }
}
