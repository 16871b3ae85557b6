/*
 * Codes classifications from 0 (UNKNOWN) to 7 (ELITE) in declaration order. INVALID is 255, so its
 * ordinal 8 differs from its code.
 */
package com.garmin.fit;

public enum EnduranceScoreClassification {
	UNKNOWN((short)0),
	RECREATIONAL((short)1),
	INTERMEDIATE((short)2),
	TRAINED((short)3),
	WELL_TRAINED((short)4),
	EXPERT((short)5),
	SUPERIOR((short)6),
	ELITE((short)7),
	INVALID((short)255);

	protected short value;
	private EnduranceScoreClassification(short value) {
		this.value = value;
	}
}
