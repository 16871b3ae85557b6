/*
 * Assigns each ECG classification a fixed short code: 0 to 6 in declaration order, and 255 for
 * INVALID, whose ordinal is 7.
 */
package com.garmin.fit;

public enum EcgClassification {
	SINUS_NORMAL((short)0),
	AFIB((short)1),
	INCONCLUSIVE_POOR_SIGNAL((short)2),
	INCONCLUSIVE_HR_UNDER_50((short)3),
	INCONCLUSIVE_HR_OVER_120_50((short)4),
	INCONCLUSIVE_SR_WITH_HR_100_TO_120((short)5),
	INCONCLUSIVE_OTHER((short)6),
	INVALID((short)255);

	protected short value;
	private EcgClassification(short value) {
		this.value = value;
	}
}
