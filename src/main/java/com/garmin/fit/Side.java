/*
 * Maps RIGHT, LEFT and ALTERNATING to codes 0 to 2, with RIGHT at 0; INVALID is 255.
 */
package com.garmin.fit;

public enum Side {
	RIGHT((short) 0),
	LEFT((short) 1),
	ALTERNATING((short) 2),
	INVALID((short) 255);

	protected short value;

	private Side(final short value) {
		this.value = value;
	}
}
