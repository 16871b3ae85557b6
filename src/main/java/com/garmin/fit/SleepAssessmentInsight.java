/*
 * Maps sleep insight kinds to codes 0 to 16 with no gaps: NONE at 0, POSITIVE names at 1 to 7,
 * NEGATIVE names at 8 to 16, and INVALID at 255. ACCLIMATIZATION_IN_PROGRESS, STRESSFUL_DAY and
 * LATE_BED_TIME appear under both prefixes with different codes.
 */
package com.garmin.fit;

public enum SleepAssessmentInsight {
	NONE((short) 0),
	POSITIVE_ACCLIMATIZATION_IN_PROGRESS((short) 1),
	POSITIVE_STRESSFUL_DAY((short) 2),
	POSITIVE_RESTFUL_DAY((short) 3),
	POSITIVE_RESTFUL_EVENING((short) 4),
	POSITIVE_EXERCISE((short) 5),
	POSITIVE_DAILY_ACTIVITY((short) 6),
	POSITIVE_LATE_BED_TIME((short) 7),
	NEGATIVE_ACCLIMATIZATION_IN_PROGRESS((short) 8),
	NEGATIVE_VERY_STRENUOUS_EXERCISE((short) 9),
	NEGATIVE_LATE_STRENUOUS_EXERCISE((short) 10),
	NEGATIVE_STRENUOUS_EXERCISE((short) 11),
	NEGATIVE_LATE_EXERCISE((short) 12),
	NEGATIVE_HIGHLY_STRESSFUL_DAY((short) 13),
	NEGATIVE_STRESSFUL_DAY((short) 14),
	NEGATIVE_INACTIVE_DAY((short) 15),
	NEGATIVE_LATE_BED_TIME((short) 16),
	INVALID((short) 255);

	protected short value;

	private SleepAssessmentInsight(final short value) {
		this.value = value;
	}
}
