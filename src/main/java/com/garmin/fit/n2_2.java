/*
 * Defines the event_race_predictions message, number 489. It links a sporting event, by numeric id
 * and by string uuid, to a prediction, an enumerated feedback phrase and projection bounds.
 */
package com.garmin.fit;

public final class n2_2 extends Mesg {

	public static final Mesg e = new Mesg("event_race_predictions", 489);

	static {
		e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
		// local_timestamp is a uint32 like timestamp but typed LOCAL_DATE_TIME rather than
		// DATE_TIME, so the two values are read through different profile types.
		e.addField(new Field("local_timestamp", 0, 134, 1.0, 0.0, "", false, Profile.Type.LOCAL_DATE_TIME));
		e.addField(new Field("sporting_event_id", 1, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
		e.addField(new Field("sporting_event_uuid", 2, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
		e.addField(new Field("prediction", 3, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
		e.addField(new Field("feedback_phrase", 4, 0, 1.0, 0.0, "", false, Profile.Type.EVENT_RACE_PREDICTIONS_FEEDBACK_PHRASE));
		e.addField(new Field("optimistic_projection_limit", 5, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
		e.addField(new Field("pessimistic_projection_limit", 6, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
		e.addField(new Field("midpoint_projection", 7, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
		// Of the time-like values, only goal_time carries units (seconds); prediction and the
		// projection fields have none set.
		e.addField(new Field("goal_time", 8, 134, 1.0, 0.0, "s", false, Profile.Type.UINT32));
		e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
		e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
	}

	public n2_2(Mesg mesg) {
		super(mesg);
	}

	public n2_2(Mesg mesg, int i) {
		super(mesg);
	}

}
