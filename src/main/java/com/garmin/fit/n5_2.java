/*
 * Registers the omp_raster_layers message, number 419, as indexed entries that each hold one
 * unscaled uint16 layer_type value.
 */
package com.garmin.fit;

public final class n5_2 extends Mesg {

	public static final Mesg e = new Mesg("omp_raster_layers", 419);

	static {
		e.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
		e.addField(new Field("layer_type", 0, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
		e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
		e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
	}

	public n5_2(Mesg mesg) {
		super(mesg);
	}

	public n5_2(Mesg mesg, int i) {
		super(mesg);
	}

}
