/*
 * Maps ON, OFF and AUTO to codes 0 to 2, with ON rather than OFF at 0; INVALID is 255.
 */
package com.garmin.fit;

/**
 * ShadedRelief
 */
public enum ShadedRelief {
	ON((short) 0),
	OFF((short) 1),
	AUTO((short) 2),
	INVALID((short) 255);

	protected short value;

	private ShadedRelief(final short value) {
		this.value = value;
	}
}
