/*
 * Defines the routing_profile message, number 71. Each indexed entry combines routing, guidance
 * and recalculation modes, on/off flags and an avoidance value.
 */
package com.garmin.fit;

public final class n6_2 extends Mesg {

	public static final Mesg e = new Mesg("routing_profile", 71);

	static {
		e.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
		e.addField(new Field("mode", 0, 0, 1.0, 0.0, "", false, Profile.Type.ROUTING_MODE));
		e.addField(new Field("guidance_mode", 1, 0, 1.0, 0.0, "", false, Profile.Type.GUIDANCE_MODE));
		e.addField(new Field("lock_on_road", 2, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		// avoidance is the only setting stored as uint16 (base type 132) rather than a one-byte
		// enum or bool, which gives it a wider value range.
		e.addField(new Field("avoidance", 3, 132, 1.0, 0.0, "", false, Profile.Type.ROUTING_AVOIDANCE));
		e.addField(new Field("recalculate_mode", 4, 0, 1.0, 0.0, "", false, Profile.Type.RECALCULATE_MODE));
		e.addField(new Field("course_navigation_enabled", 5, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("turn_guidance_popup", 6, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		// course_recalculate_mode has its own profile type, separate from recalculate_mode.
		e.addField(new Field("course_recalculate_mode", 7, 0, 1.0, 0.0, "", false, Profile.Type.COURSE_RECALCULATE_MODE));
		e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
		e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
	}

	public n6_2(Mesg mesg) {
		super(mesg);
	}

	public n6_2(Mesg mesg, int i) {
		super(mesg);
	}

}
