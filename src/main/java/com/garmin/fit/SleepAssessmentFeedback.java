/*
 * Maps sleep feedback kinds to codes 0 to 36 with no gaps, with NONE at 0 and INVALID at 255.
 * POSITIVE names hold codes 1 to 17 and NEGATIVE names hold 18 to 36, so a code's range alone
 * gives its prefix.
 */
package com.garmin.fit;

public enum SleepAssessmentFeedback {
	NONE((short) 0),
	POSITIVE_HIGHLY_RECOVERING((short) 1),
	POSITIVE_OPTIMAL_STRUCTURE((short) 2),
	POSITIVE_LONG_AND_RECOVERING((short) 3),
	POSITIVE_LONG_AND_DEEP((short) 4),
	POSITIVE_LONG_AND_REFRESHING((short) 5),
	POSITIVE_LONG_AND_CONTINUOUS((short) 6),
	POSITIVE_LONG_AND_CALM((short) 7),
	POSITIVE_RECOVERING((short) 8),
	POSITIVE_DEEP((short) 9),
	POSITIVE_REFRESHING((short) 10),
	POSITIVE_CONTINUOUS((short) 11),
	POSITIVE_CALM((short) 12),
	POSITIVE_SHORT_BUT_RECOVERING((short) 13),
	POSITIVE_SHORT_BUT_DEEP((short) 14),
	POSITIVE_SHORT_BUT_REFRESHING((short) 15),
	POSITIVE_SHORT_BUT_CONTINUOUS((short) 16),
	POSITIVE_SHORT_BUT_CALM((short) 17),
	/**
	 * First NEGATIVE code, 18; every constant from here through 36 carries that prefix.
	 */
	NEGATIVE_LONG_BUT_NOT_RESTORATIVE((short) 18),
	NEGATIVE_LONG_BUT_LIGHT((short) 19),
	NEGATIVE_LONG_BUT_NOT_REFRESHING((short) 20),
	NEGATIVE_LONG_BUT_DISCONTINUOUS((short) 21),
	NEGATIVE_LONG_BUT_RESTLESS((short) 22),
	NEGATIVE_LONG_BUT_POOR_QUALITY((short) 23),
	NEGATIVE_NOT_RESTORATIVE((short) 24),
	NEGATIVE_LIGHT((short) 25),
	NEGATIVE_NOT_REFRESHING((short) 26),
	NEGATIVE_DISCONTINUOUS((short) 27),
	NEGATIVE_RESTLESS((short) 28),
	NEGATIVE_POOR_STRUCTURE((short) 29),
	NEGATIVE_SHORT_AND_NONRECOVERING((short) 30),
	NEGATIVE_SHORT_AND_POOR_STRUCTURE((short) 31),
	NEGATIVE_SHORT_AND_POOR_QUALITY((short) 32),
	/**
	 * The four REM entries, 33 to 36, come after the SHORT_AND entries rather than beside the
	 * LONG_BUT and plain groups. Sorting by name and sorting by code therefore give different
	 * groupings.
	 */
	NEGATIVE_LONG_BUT_NOT_ENOUGH_REM((short) 33),
	NEGATIVE_LONG_BUT_TOO_MUCH_REM((short) 34),
	NEGATIVE_NOT_ENOUGH_REM((short) 35),
	NEGATIVE_TOO_MUCH_REM((short) 36),
	INVALID((short) 255);

	protected short value;

	private SleepAssessmentFeedback(final short value) {
		this.value = value;
	}
}
