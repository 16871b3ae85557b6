/*
 * Declares the activity_monitor_profile message (number 83) as one shared static Mesg template,
 * filled with its fields when the class is initialized; each constructor wraps an existing Mesg by
 * handing it to the superclass.
 */
package com.garmin.fit;

/**
 * Message definition for activity_monitor_profile.
 */
public final class ActivityMonitorProfileMesg extends Mesg {

	public ActivityMonitorProfileMesg(final Mesg mesg) {
		super(mesg);
	}

	public ActivityMonitorProfileMesg(final Mesg mesg, final int extra) {
		super(mesg);
	}

	/**
	 * Static initializers run in textual order, so this object exists before the block below adds
	 * fields to it.
	 */
	public static final Mesg activityMonitorProfile = new Mesg("activity_monitor_profile", 83);

	static {
		// activity_monitor_profile
		activityMonitorProfile.addField(new Field("logging_interval", 0, 132, 1.0, 0.0, "mins", false, Profile.Type.UINT16));
		activityMonitorProfile.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
		activityMonitorProfile.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
	}

}
