/*
 * Defines the sleep_summary message (number 411) as one shared static Mesg whose fields are
 * registered once, in a static initializer, when the class loads; the constructors wrap an
 * existing message through the Mesg superclass.
 */
package com.garmin.fit;

final public class SleepSummaryProfile extends Mesg {

	/**
	 * Shared by every caller; the field list stays empty until the static block below has run.
	 */
	public static final Mesg sleepSummary = new Mesg("sleep_summary", 411);
	
	public SleepSummaryProfile(Mesg mesg) {
		super(mesg);
	}

	public SleepSummaryProfile(Mesg mesg, int i) {
		super(mesg);
	}

	static {
		// The second argument is the field number, so message_index takes 254, while the sleep
		// data uses 0 to 10.
		sleepSummary.addField(new Field("message_index", 254, 132, 1, 0, "", false, Profile.Type.MESSAGE_INDEX));
		sleepSummary.addField(new Field("overall_sleep_score", 0, 2, 1, 0, "", false, Profile.Type.UINT8));
		// The five stage durations share one layout and the unit minutes.
		sleepSummary.addField(new Field("deep_duration", 1, 132, 1, 0, "minutes", false, Profile.Type.UINT16));
		sleepSummary.addField(new Field("light_duration", 2, 132, 1, 0, "minutes", false, Profile.Type.UINT16));
		sleepSummary.addField(new Field("rem_duration", 3, 132, 1, 0, "minutes", false, Profile.Type.UINT16));
		sleepSummary.addField(new Field("awake_duration", 4, 132, 1, 0, "minutes", false, Profile.Type.UINT16));
		sleepSummary.addField(new Field("unmeasurable_duration", 5, 132, 1, 0, "minutes", false, Profile.Type.UINT16));
		sleepSummary.addField(new Field("captured_with_primary", 6, 0, 1, 0, "", false, Profile.Type.BOOL));
		sleepSummary.addField(new Field("sleep_end_timestamp_local", 7, 134, 1, 0, "", false, Profile.Type.LOCAL_DATE_TIME));
		sleepSummary.addField(new Field("sleep_end_timestamp_utc", 8, 134, 1, 0, "", false, Profile.Type.DATE_TIME));
		sleepSummary.addField(new Field("sleep_start_timestamp_local", 9, 134, 1, 0, "", false, Profile.Type.LOCAL_DATE_TIME));
		sleepSummary.addField(new Field("sleep_start_timestamp_utc", 10, 134, 1, 0, "", false, Profile.Type.DATE_TIME));
		// Checksum and pad take numbers 252 and 251, apart from the sleep fields.
		sleepSummary.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
		sleepSummary.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
	}
}
