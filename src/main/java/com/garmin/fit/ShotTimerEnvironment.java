/*
 * Maps outdoor and indoor to codes 0 and 1; INVALID is 255.
 */
package com.garmin.fit;

public enum ShotTimerEnvironment {
	OUTDOOR((short) 0),
	INDOOR((short) 1),
	INVALID((short) 255);

	protected short value;

	private ShotTimerEnvironment(final short value) {
		this.value = value;
	}
}
