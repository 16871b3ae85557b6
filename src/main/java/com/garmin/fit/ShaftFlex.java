/*
 * Maps six shaft flex grades to codes 0 to 5 in declaration order, with STIFF_REGULAR last at 5;
 * INVALID is 255.
 */
package com.garmin.fit;

/**
 * ShaftFlex
 */
public enum ShaftFlex {
	REGULAR((short) 0),
	STIFF((short) 1),
	EXTRA_STIFF((short) 2),
	SENIOR((short) 3),
	LADIES((short) 4),
	STIFF_REGULAR((short) 5),
	INVALID((short) 255);

	protected short value;

	private ShaftFlex(final short value) {
		this.value = value;
	}
}
