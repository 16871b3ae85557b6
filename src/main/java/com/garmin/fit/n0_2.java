/*
 * Registers the bridge_inter_cal_bin message, number 135, which holds an index and one scaled
 * bridge value.
 */
package com.garmin.fit;

public final class n0_2 extends Mesg {

	public static final Mesg e = new Mesg("bridge_inter_cal_bin", 135);

	static {
		e.addField(new Field("message_index", 0, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
		// Scale 16 divides the raw uint16, so raw 32 reads as 2.0.
		e.addField(new Field("bridge", 1, 132, 16.0, 0.0, "", false, Profile.Type.UINT16));
		e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
		e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
	}

	public n0_2(Mesg mesg) {
		super(mesg);
	}

	public n0_2(Mesg mesg, int i) {
		super(mesg);
	}

}
