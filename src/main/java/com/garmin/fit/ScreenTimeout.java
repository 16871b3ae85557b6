/*
 * Maps three timeout lengths to codes 0 to 2; INVALID is 255.
 */
package com.garmin.fit;

public enum ScreenTimeout {
	SHORT((short) 0),
	MEDIUM((short) 1),
	LONG((short) 2),
	INVALID((short) 255);

	protected short value;

	private ScreenTimeout(final short value) {
		this.value = value;
	}
}
