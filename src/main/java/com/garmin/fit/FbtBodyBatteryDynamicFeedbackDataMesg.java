/*
 * Builds, once when the class loads, the shared definition of global message 413. It holds a
 * timestamp, six feedback fields numbered 0 to 5, and trailing checksum and pad fields. Each field
 * is registered with its name, field number, base-type code, scale, offset, units and profile
 * type. Both constructors pass the given message to the superclass, and the second ignores its int
 * argument.
 */
package com.garmin.fit;

/**
 * Implementation of the FIT fbt_body_battery_dynamic_feedback_data message.
 */

public final class FbtBodyBatteryDynamicFeedbackDataMesg extends Mesg {
	/**
	 * Definition of the fbt_body_battery_dynamic_feedback_data message and its fields.
	 */

	public static final Mesg fbtBodyBatteryDynamicFeedbackData = new Mesg("fbt_body_battery_dynamic_feedback_data", 413);

	static {
		// Field number 253 is the number the FIT protocol reserves for timestamps, so it sits
		// apart from the message-specific numbers that start at 0.
		fbtBodyBatteryDynamicFeedbackData.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));

	    // Scale 1.0 and offset 0.0 leave the raw value unchanged, as they do for every field in
	    // this message.
	    fbtBodyBatteryDynamicFeedbackData.addField(new Field("physical_activity_duration_scaled", 0, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
	    fbtBodyBatteryDynamicFeedbackData.addField(new Field("body_battery_level", 1, 0, 1.0, 0.0, "", false, Profile.Type.BODY_BATTERY_LEVEL));
	    fbtBodyBatteryDynamicFeedbackData.addField(new Field("average_stress_level", 2, 1, 1.0, 0.0, "", false, Profile.Type.SINT8));
	    fbtBodyBatteryDynamicFeedbackData.addField(new Field("device_on_more_than_50_percent_after_wakeup", 3, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
	    fbtBodyBatteryDynamicFeedbackData.addField(new Field("rsi_data_50_percent_or_more_after_wakeup", 4, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
	    fbtBodyBatteryDynamicFeedbackData.addField(new Field("dynamic_feedback_type", 5, 0, 1.0, 0.0, "", false, Profile.Type.BODY_BATTERY_DYNAMIC_FEEDBACK_TYPE));
	    fbtBodyBatteryDynamicFeedbackData.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
	    fbtBodyBatteryDynamicFeedbackData.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
	}

	/**
	 * Create FbtBodyBatteryDynamicFeedbackDataMesg message from the given message.
	 */
	public FbtBodyBatteryDynamicFeedbackDataMesg(final Mesg mesg) {
		super(mesg);
	}
	/**
	 * Create FbtBodyBatteryDynamicFeedbackDataMesg message from the given message; the int argument is unused.
	 */
	public FbtBodyBatteryDynamicFeedbackDataMesg(final Mesg mesg, int ignored) {
		super(mesg);
	}
}
