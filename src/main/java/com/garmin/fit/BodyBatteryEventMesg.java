/*
 * Declares the body_battery_event message (number 407) as a single static Mesg template whose
 * field list is built once, in the static block, when the class is initialized. Instances copy
 * nothing themselves: both constructors pass the given Mesg straight to the superclass. The
 * template's fields come in the order added, so moving an addField call changes that order.
 */
package com.garmin.fit;

/**
 * Message definition for body_battery_event.
 */
public final class BodyBatteryEventMesg extends Mesg {

	public BodyBatteryEventMesg(final Mesg mesg) {
		super(mesg);
	}

	public BodyBatteryEventMesg(final Mesg mesg, final int extra) {
		super(mesg);
	}

	public static final Mesg bodyBatteryEvent = new Mesg("body_battery_event", 407);

	static {
		// body_battery_event
		bodyBatteryEvent.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
		// Unlike timestamp above, the data fields here use their own field numbers from 0 upward,
		// each tied to a Profile.Type enumeration or integer type.
		bodyBatteryEvent.addField(new Field("type", 0, 0, 1.0, 0.0, "", false, Profile.Type.BODY_BATTERY_EVENT_TYPE));
		bodyBatteryEvent.addField(new Field("duration_minutes", 1, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
		bodyBatteryEvent.addField(new Field("impact", 2, 1, 1.0, 0.0, "", false, Profile.Type.SINT8));
		bodyBatteryEvent.addField(new Field("feedback", 3, 0, 1.0, 0.0, "", false, Profile.Type.BODY_BATTERY_EVENT_FEEDBACK));
		bodyBatteryEvent.addField(new Field("data_move_iq_activity_type", 4, 0, 1.0, 0.0, "", false, Profile.Type.ACTIVITY_TYPE));
		bodyBatteryEvent.addField(new Field("data_move_iq_activity_subtype", 5, 0, 1.0, 0.0, "", false, Profile.Type.ACTIVITY_SUBTYPE));
		bodyBatteryEvent.addField(new Field("feedback_short", 6, 0, 1.0, 0.0, "", false, Profile.Type.BODY_BATTERY_EVENT_FEEDBACK_SHORT));
		// This is the only data field besides timestamp with a date-time type, and unlike
		// timestamp it carries the "seconds" unit string.
		bodyBatteryEvent.addField(new Field("time_created", 7, 134, 1.0, 0.0, "seconds", false, Profile.Type.DATE_TIME));
		// Checksum and pad are added after all data fields, as in the other message definitions.
		bodyBatteryEvent.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
		bodyBatteryEvent.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
	}

}
