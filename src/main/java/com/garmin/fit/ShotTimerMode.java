/*
 * Maps the free and drill timer modes to codes 0 and 1; INVALID is 255.
 */
package com.garmin.fit;

public enum ShotTimerMode {
	FREE((short) 0),
	DRILL((short) 1),
	INVALID((short) 255);

	protected short value;

	private ShotTimerMode(final short value) {
		this.value = value;
	}
}
