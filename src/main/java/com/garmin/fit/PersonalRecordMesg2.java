/*
 * Defines global message 114 on the shared personalRecord object, then attaches subfields to
 * several numeric fields so that one stored value can be reported under alternative names and
 * scales. The subfields are reached by list position in fields. That position follows the order of
 * the preceding addField calls, not the FIT field number. The constructors pass the given message
 * to the superclass.
 */
package com.garmin.fit;

/**
 * Implementation of the FIT personal_record message.
 */

public final class PersonalRecordMesg2 extends Mesg {
	/**
	 * Definition of the personal_record message and its fields.
	 */

	public static final Mesg personalRecord = new Mesg("personal_record", 114);

	static {
		personalRecord.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false,
				Profile.Type.MESSAGE_INDEX));

		personalRecord.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false,
						Profile.Type.DATE_TIME));

		personalRecord.addField(new Field("category", 0, 132, 1.0, 0.0, "", false,
				Profile.Type.PERSONAL_RECORD ));
		personalRecord.addField(new Field("sport", 1, 0, 1.0, 0.0, "",        false, Profile.Type.SPORT));

		personalRecord.addField(new Field("duration", 2, 134, 1.0, 0.0, "",
				false, Profile.Type.UINT32));
		// Index 4 is duration because message_index, timestamp, category and sport were added
		// first. Inserting or reordering any addField above shifts every later get index onto the
		// wrong field.
		personalRecord.fields.get(4).subFields.add(new SubField(
				"duration_distance", 134, 100.0, 0.0));
		// Each subfield receives one or more b calls with 0 and a long: duration_distance gets 0,
		// while duration_time below gets 1, 2 and 3.
		personalRecord.fields.get(4).subFields.get(0).b(0, 0L);
		personalRecord.fields.get(4).subFields.add(new SubField(
				"duration_time", 134, 1000.0, 0.0));
		personalRecord.fields.get(4).subFields.get(1).b(0, 1L);
		personalRecord.fields.get(4).subFields.get(1).b(0, 2L);
		personalRecord.fields.get(4).subFields.get(1).b(0, 3L);
		personalRecord.addField(new Field("tolerance_min", 3, 134, 1.0, 0.0, "",
				false, Profile.Type.UINT32));
		// Index 5 is tolerance_min and index 6 below is tolerance_max; each has a single distance
		// subfield with scale 100.
		personalRecord.fields.get(5).subFields.add(new SubField(
				"tolerance_min_distance", 134, 100.0, 0.0));
		personalRecord.fields.get(5).subFields.get(0).b(0, 0L);
		personalRecord.addField(new Field("tolerance_max", 4, 134, 1.0, 0.0, "",
				false, Profile.Type.UINT32));
		personalRecord.fields.get(6).subFields.add(new SubField(
				"tolerance_max_distance", 134, 100.0, 0.0));
		personalRecord.fields.get(6).subFields.get(0).b(0, 0L);
		personalRecord.addField(new Field("result", 5, 134, 1.0, 0.0, "",
				false, Profile.Type.UINT32));
		// result at index 7 and result_min at index 9 carry the same four subfields in the same
		// order (time, distance, ascent, power), with b values 0 to 3. Ascent and power keep scale
		// 1.0.
		personalRecord.fields.get(7).subFields.add(new SubField(
				"result_time", 134, 1000.0, 0.0));
		personalRecord.fields.get(7).subFields.get(0).b(0, 0L);
		personalRecord.fields.get(7).subFields.add(new SubField(
				"result_distance", 134, 100.0, 0.0));
		personalRecord.fields.get(7).subFields.get(1).b(0, 1L);
		personalRecord.fields.get(7).subFields.add(new SubField(
				"result_ascent", 134, 1.0, 0.0));
		personalRecord.fields.get(7).subFields.get(2).b(0, 2L);
		personalRecord.fields.get(7).subFields.add(new SubField(
				"result_power", 134, 1.0, 0.0));
		personalRecord.fields.get(7).subFields.get(3).b(0, 3L);
		// flags at index 8 has no subfields, which is why result_min lands at index 9.
		personalRecord.addField(new Field("flags", 6, 140, 1.0, 0.0, "",
				false, Profile.Type.PR_FLAGS));
		personalRecord.addField(new Field("result_min", 7, 134, 1.0, 0.0, "",
				false, Profile.Type.UINT32));
		personalRecord.fields.get(9).subFields.add(new SubField(
				"result_min_time", 134, 1000.0, 0.0));
		personalRecord.fields.get(9).subFields.get(0).b(0, 0L);
		personalRecord.fields.get(9).subFields.add(new SubField(
				"result_min_distance", 134, 100.0, 0.0));
		personalRecord.fields.get(9).subFields.get(1).b(0, 1L);
		personalRecord.fields.get(9).subFields.add(new SubField(
				"result_min_ascent", 134, 1.0, 0.0));
		personalRecord.fields.get(9).subFields.get(2).b(0, 2L);
		personalRecord.fields.get(9).subFields.add(new SubField(
				"result_min_power", 134, 1.0, 0.0));
		personalRecord.fields.get(9).subFields.get(3).b(0, 3L);
		personalRecord.addField(new Field("checksum", 252, 2, 1.0,
				0.0, "", false, Profile.Type.CHECKSUM));
		personalRecord.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false,
				Profile.Type.BYTE));
	}
	/**
	 * Create personal_record message from the given message.
	 */
	public PersonalRecordMesg2(final Mesg mesg) {
		super(mesg);
	}
	/**
	 * Create personal_record message from the given message; the int argument is unused.
	 */
	public PersonalRecordMesg2(final Mesg mesg, int ignored) {
		super(mesg);
	}
}
