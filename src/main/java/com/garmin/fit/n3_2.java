/*
 * Defines the golf_swing_data message, number 417. Most of its fields are uint16 measurements
 * stored at scale 100, so each carries two decimal places. A club is identified by two uint32
 * halves, upper and lower, registered as separate fields.
 */
package com.garmin.fit;

public final class n3_2 extends Mesg {

	public static final Mesg e = new Mesg("golf_swing_data", 417);

	static {
		e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
		e.addField(new Field("club_id_upper", 0, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
		e.addField(new Field("club_id_lower", 1, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
		// Scale 100 means the raw value is the physical one times 100. Raw 4525 reads as 45.25
		// m/s, and the uint16 range caps readings near 655.35.
		e.addField(new Field("club_speed", 2, 132, 100.0, 0.0, "m/s", false, Profile.Type.UINT16));
		e.addField(new Field("ball_speed", 3, 132, 100.0, 0.0, "m/s", false, Profile.Type.UINT16));
		e.addField(new Field("est_carry_dist", 4, 132, 100.0, 0.0, "m", false, Profile.Type.UINT16));
		e.addField(new Field("est_total_dist", 5, 132, 100.0, 0.0, "m", false, Profile.Type.UINT16));
		// smash_factor and tempo are unitless at the same scale, so raw 148 reads as 1.48.
		e.addField(new Field("smash_factor", 6, 132, 100.0, 0.0, "", false, Profile.Type.UINT16));
		e.addField(new Field("backswing_time", 7, 132, 100.0, 0.0, "s", false, Profile.Type.UINT16));
		e.addField(new Field("downswing_time", 8, 132, 100.0, 0.0, "s", false, Profile.Type.UINT16));
		e.addField(new Field("tempo", 9, 132, 100.0, 0.0, "", false, Profile.Type.UINT16));
		e.addField(new Field("back_stroke_length", 10, 132, 100.0, 0.0, "m", false, Profile.Type.UINT16));
		e.addField(new Field("target_carry_dist", 11, 132, 100.0, 0.0, "m", false, Profile.Type.UINT16));
		e.addField(new Field("target_total_dist", 12, 132, 100.0, 0.0, "m", false, Profile.Type.UINT16));
		e.addField(new Field("target_backswing_time", 13, 132, 100.0, 0.0, "s", false, Profile.Type.UINT16));
		e.addField(new Field("target_downswing_time", 14, 132, 100.0, 0.0, "s", false, Profile.Type.UINT16));
		e.addField(new Field("target_tempo", 15, 132, 100.0, 0.0, "", false, Profile.Type.UINT16));
		// shot_source is an enum (base type 0) stored unscaled, unlike the uint16 measurements
		// around it.
		e.addField(new Field("shot_source", 16, 0, 1.0, 0.0, "", false, Profile.Type.GOLF_SHOT_SOURCE_TYPE));
		e.addField(new Field("forward_stroke_length", 17, 132, 100.0, 0.0, "m", false, Profile.Type.UINT16));
		e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
		e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
	}

	public n3_2(Mesg mesg) {
		super(mesg);
	}

	public n3_2(Mesg mesg, int i) {
		super(mesg);
	}

}
