package com.garmin.fit;

/**
 * Implementation of the FIT school_mode_settings message.
 */

public final class SchoolModeSettingsMesg extends Mesg {
	/**
	 * Definition of the school_mode_settings message and its fields.
	 */

	public static final Mesg schoolModeSettings = new Mesg("school_mode_settings", 342);

	static {
		// start and end share this variable, so changing it retypes both fields together.
		Profile.Type startEndType = Profile.Type.LOCALTIME_INTO_DAY;

		schoolModeSettings.addField(new Field("start", 0, 134, 1.0, 0.0, "", false,
				startEndType));

		schoolModeSettings.addField(new Field("end", 1, 134, 1.0, 0.0, "", false,
				startEndType));

		Profile.Type daysType = Profile.Type.DAY_OF_WEEK_BITS;
		// days pairs base type 140 with a bit-set profile type, unlike the 134 used for start and
		// end.
		schoolModeSettings.addField(new Field("days", 2, 140, 1.0, 0.0, "", false,
				daysType));
		Profile.Type schoolModeType = Profile.Type.SCHOOL_MODE;
		schoolModeSettings.addField(new Field("mode", 3, 0, 1.0, 0.0, "",        false, schoolModeType));

		Profile.Type checksumType = Profile.Type.CHECKSUM;
		schoolModeSettings.addField(new Field("checksum", 252, 2, 1.0,
				0.0, "", false, checksumType));

		Profile.Type byteType = Profile.Type.BYTE;
		schoolModeSettings.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false,
				byteType));
	}

	/**
	 * Create school_mode_settings message from the given message.
	 */
	public SchoolModeSettingsMesg(final Mesg mesg) {
		super(mesg);
	}
	/**
	 * Create school_mode_settings message from the given message; the int argument is unused.
	 */
	public SchoolModeSettingsMesg(final Mesg mesg, int ignored) {
		super(mesg);
	}
}
