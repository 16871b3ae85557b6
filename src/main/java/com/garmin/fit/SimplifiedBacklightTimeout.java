/*
 * Maps five timeout lengths, SHORT to INFINITE, to codes 0 to 4 in declaration order; INVALID is
 * 255.
 */
package com.garmin.fit;

public enum SimplifiedBacklightTimeout {
	SHORT((short) 0),
	MEDIUM((short) 1),
	LONG((short) 2),
	VERY_LONG((short) 3),
	INFINITE((short) 4),
	INVALID((short) 255);

	protected short value;

	private SimplifiedBacklightTimeout(final short value) {
		this.value = value;
	}
}
