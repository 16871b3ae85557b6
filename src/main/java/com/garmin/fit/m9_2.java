/*
 * Registers the whrm_ant_device_data message, number 205, as an enumerated data_type tag plus a
 * raw byte payload.
 */
package com.garmin.fit;

public final class m9_2 extends Mesg {

	public static final Mesg e = new Mesg("whrm_ant_device_data", 205);

	static {
		// Here timestamp is field number 0 and a plain uint32, not the DATE_TIME field 253 that
		// the neighbouring messages use.
		e.addField(new Field("timestamp", 0, 134, 1.0, 0.0, "s", false, Profile.Type.UINT32));
		e.addField(new Field("data_type", 1, 0, 1.0, 0.0, "", false, Profile.Type.WHRM_ANT_DEVICE_DATA_TYPE));
		e.addField(new Field("data", 2, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
		e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
		e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
	}

	public m9_2(Mesg mesg) {
		super(mesg);
	}

	public m9_2(Mesg mesg, int i) {
		super(mesg);
	}

}
