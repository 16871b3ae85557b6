/*
 * Registers the whrm_event message, number 204. It carries a uint32 event type and a raw byte
 * payload, timed in whole seconds plus a fraction.
 */
package com.garmin.fit;

public final class n9_2 extends Mesg {

	public static final Mesg e = new Mesg("whrm_event", 204);

	static {
		e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
		e.addField(new Field("type", 0, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
		e.addField(new Field("data", 1, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
		// Uses the same 1/32768-second scale, so raw 32767 reads just under one second.
		e.addField(new Field("fractional_timestamp", 2, 132, 32768.0, 0.0, "s", false, Profile.Type.UINT16));
		e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
		e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
	}

	public n9_2(Mesg mesg) {
		super(mesg);
	}

	public n9_2(Mesg mesg, int i) {
		super(mesg);
	}

}
