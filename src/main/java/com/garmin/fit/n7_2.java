/*
 * Registers the spindle_cal_status message, number 95. It reports an enumerated core status and
 * calibration state at a timestamp refined by fractional_timestamp.
 */
package com.garmin.fit;

public final class n7_2 extends Mesg {

	public static final Mesg e = new Mesg("spindle_cal_status", 95);

	static {
		e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
		// Scale 32768 gives sub-second steps, so raw 8192 reads as 0.25 s.
		e.addField(new Field("fractional_timestamp", 0, 132, 32768.0, 0.0, "s", false, Profile.Type.UINT16));
		e.addField(new Field("status", 1, 0, 1.0, 0.0, "", false, Profile.Type.SPINDLE_CORE_STATUS));
		e.addField(new Field("state", 2, 0, 1.0, 0.0, "", false, Profile.Type.SPINDLE_CAL_STATE));
		e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
		e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
	}

	public n7_2(Mesg mesg) {
		super(mesg);
	}

	public n7_2(Mesg mesg, int i) {
		super(mesg);
	}

}
