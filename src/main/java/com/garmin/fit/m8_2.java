/*
 * Defines the training_duration_alert message, number 16, whose alert_value is read through one of
 * six sub-fields chosen by alert_type. The sub-field setup finds fields by list position, so it
 * has to stay right after alert_value is added.
 */
package com.garmin.fit;

public final class m8_2 extends Mesg {

	public static final Mesg e = new Mesg("training_duration_alert", 16);

	static {
		e.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
		e.addField(new Field("alert_type", 1, 0, 1.0, 0.0, "", false, Profile.Type.ALERT_DURATION));
		e.addField(new Field("alert_value", 2, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
		// alert_value sub-fields, each mapped to a value of field 1 (alert_type)
		e.fields.get(2).subFields.add(new SubField("alert_time", 134, 1000.0, 0.0));
		// subFields.get(n) follows the order of the add calls, so get(0) here is alert_time.
		e.fields.get(2).subFields.get(0).b(1, 0L);
		// With scale 100, a raw alert_value of 250 reads as 2.5 through alert_distance. alert_time
		// uses 1000, so raw 5000 reads as 5.0.
		e.fields.get(2).subFields.add(new SubField("alert_distance", 134, 100.0, 0.0));
		e.fields.get(2).subFields.get(1).b(1, 1L);
		e.fields.get(2).subFields.add(new SubField("alert_calories", 134, 1.0, 0.0));
		e.fields.get(2).subFields.get(2).b(1, 2L);
		e.fields.get(2).subFields.add(new SubField("alert_ascent", 134, 100.0, 0.0));
		e.fields.get(2).subFields.get(3).b(1, 3L);
		e.fields.get(2).subFields.add(new SubField("alert_descent", 134, 100.0, 0.0));
		e.fields.get(2).subFields.get(4).b(1, 4L);
		e.fields.get(2).subFields.add(new SubField("alert_reps", 134, 1.0, 0.0));
		e.fields.get(2).subFields.get(5).b(1, 5L);
		e.addField(new Field("enabled", 3, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("alert_mesg", 4, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
		e.addField(new Field("repeat", 5, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("id", 6, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
		e.addField(new Field("alert_mesg_index", 7, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
		e.addField(new Field("custom_type", 8, 0, 1.0, 0.0, "", false, Profile.Type.ALERT_DURATION_CUSTOM_TYPE));
		e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
		e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
	}

	public m8_2(Mesg mesg) {
		super(mesg);
	}

	public m8_2(Mesg mesg, int i) {
		super(mesg);
	}

}
