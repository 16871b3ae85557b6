/*
 * Defines the ohr_settings message, global number 188, as a static template. The class initializer
 * registers the field layout once, when the class loads, and both constructors hand an existing
 * Mesg to the base class.
 */
package com.garmin.fit;

public final class m5_2 extends Mesg {

	public static final Mesg e = new Mesg("ohr_settings", 188);

	static {
		e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
		e.addField(new Field("enabled", 0, 0, 1.0, 0.0, "", false, Profile.Type.SWITCH));
		// sample_rate is a uint16 (base type 132) in seconds; its scale of 1.0 and offset of 0.0
		// leave the raw value unchanged.
		e.addField(new Field("sample_rate", 1, 132, 1.0, 0.0, "s", false, Profile.Type.UINT16));
		e.addField(new Field("transmit_hr_enabled", 2, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("broadcast_during_activity", 3, 0, 1.0, 0.0, "", false, Profile.Type.SWITCH));
		e.addField(new Field("swim_enabled", 4, 0, 1.0, 0.0, "", false, Profile.Type.SWITCH));
		e.addField(new Field("during_sleep_enabled", 5, 0, 1.0, 0.0, "", false, Profile.Type.SWITCH));
		e.addField(new Field("blended_hrm_enabled", 6, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
		e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
	}

	public m5_2(Mesg mesg) {
		super(mesg);
	}

	public m5_2(Mesg mesg, int i) {
		super(mesg);
	}

}
