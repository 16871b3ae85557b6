/*
 * Declares the shot_timer_settings template, message number 487, as a shared static Mesg that the
 * static block fills once at class load. After the common index and timestamp fields it lists nine
 * settings at numbers 0 to 8, then checksum and pad at 252 and 251. Their profile types include
 * SHOT_TIMER_DELAY_MODE, SHOT_TIMER_MODE and SHOT_TIMER_ENVIRONMENT. Both constructors pass an
 * existing Mesg to the superclass.
 */
package com.garmin.fit;

public final class ShotTimerSettingsMesg extends Mesg {
	public static final Mesg shotTimerSettings = new Mesg("shot_timer_settings", 487);
	
	static {
		// Field numbers 254 and 253 are FIT's common message_index and timestamp numbers.
		// Renrilio's timestamp also uses 253.
		ShotTimerSettingsMesg.shotTimerSettings.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
		ShotTimerSettingsMesg.shotTimerSettings.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
		ShotTimerSettingsMesg.shotTimerSettings.addField(new Field("auto_stop_enabled", 0, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		ShotTimerSettingsMesg.shotTimerSettings.addField(new Field("delay_mode", 1, 0, 1.0, 0.0, "", false, Profile.Type.SHOT_TIMER_DELAY_MODE));
		// delay_time and par_time differ from the other settings in carrying 1000.0 rather than
		// 1.0 as the fourth argument, with units "s".
		ShotTimerSettingsMesg.shotTimerSettings.addField(new Field("delay_time", 2, 134, 1000.0, 0.0, "s", false, Profile.Type.UINT32));
		ShotTimerSettingsMesg.shotTimerSettings.addField(new Field("drill_mode", 3, 0, 1.0, 0.0, "", false, Profile.Type.SHOT_TIMER_MODE));
		ShotTimerSettingsMesg.shotTimerSettings.addField(new Field("environment", 4, 0, 1.0, 0.0, "", false, Profile.Type.SHOT_TIMER_ENVIRONMENT));
		ShotTimerSettingsMesg.shotTimerSettings.addField(new Field("par_alert_enabled", 5, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		ShotTimerSettingsMesg.shotTimerSettings.addField(new Field("par_time", 6, 134, 1000.0, 0.0, "s", false, Profile.Type.UINT32));
		// set_count and total_shots share the third argument 132 with message_index, unlike the
		// settings before them.
		ShotTimerSettingsMesg.shotTimerSettings.addField(new Field("set_count", 7, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
		ShotTimerSettingsMesg.shotTimerSettings.addField(new Field("total_shots", 8, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
		ShotTimerSettingsMesg.shotTimerSettings.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
		ShotTimerSettingsMesg.shotTimerSettings.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
	}
	
	public ShotTimerSettingsMesg(final Mesg mesg) {
		super(mesg);
	}

	public ShotTimerSettingsMesg(final Mesg mesg, final int i) {
		super(mesg);
	}
}
