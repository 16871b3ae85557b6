/*
 * Maps the fixed, variable and spy delay modes to codes 0 to 2; INVALID is 255.
 */
package com.garmin.fit;

public enum ShotTimerDelayMode {
	FIXED((short) 0),
	VARIABLE((short) 1),
	SPY((short) 2),
	INVALID((short) 255);

	protected short value;

	private ShotTimerDelayMode(final short value) {
		this.value = value;
	}
}
