/*
 * Registers the spindle_cal_cmd message, number 91, with a whole-second timestamp, a sub-second
 * part and an enumerated command type.
 */
package com.garmin.fit;

public final class m7_2 extends Mesg {

	public static final Mesg e = new Mesg("spindle_cal_cmd", 91);

	static {
		e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
		// Scale 32768 turns the raw count into fractions of a second, so raw 16384 reads as 0.5 s.
		e.addField(new Field("fractional_timestamp", 0, 132, 32768.0, 0.0, "s", false, Profile.Type.UINT16));
		e.addField(new Field("spindle_cal_cmd_type", 1, 0, 1.0, 0.0, "", false, Profile.Type.SPINDLE_CAL_CMD_TYPE));
		e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
		e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
	}

	public m7_2(Mesg mesg) {
		super(mesg);
	}

	public m7_2(Mesg mesg, int i) {
		super(mesg);
	}

}
