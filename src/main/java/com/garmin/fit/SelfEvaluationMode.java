/*
 * Maps three self-evaluation settings to codes 0 to 2; INVALID is 255.
 */
package com.garmin.fit;

public enum SelfEvaluationMode {
	OFF((short) 0),
	WORKOUTS_ONLY((short) 1),
	ALWAYS((short) 2),
	INVALID((short) 255);

	protected short value;

	private SelfEvaluationMode(final short value) {
		this.value = value;
	}
}
