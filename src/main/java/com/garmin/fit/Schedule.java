/*
 * Maps the two schedule kinds to codes 0 and 1; INVALID is 255.
 */
package com.garmin.fit;

/**
 * Schedule
 */
public enum Schedule {
	WORKOUT((short) 0),
	COURSE((short) 1),
	INVALID((short) 255);

	protected short value;

	private Schedule(final short value) {
		this.value = value;
	}
}
