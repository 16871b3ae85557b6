/*
 * Maps three school-mode settings to codes 0 to 2; INVALID is 255.
 */
package com.garmin.fit;

/**
 * School Mode
 */
public enum SchoolMode {
	OFF((short) 0),
	ALL((short) 1),
	RESTRICTED((short) 2),
	INVALID((short) 255);

	protected short value;

	private SchoolMode(final short value) {
		this.value = value;
	}
}
