/*
 * Maps DISABLED and ENABLED to 0 and 1, with INVALID at 255.
 */
package com.garmin.fit;

public enum EisMode {
	DISABLED((short)0),
	ENABLED((short)1),
	INVALID((short)255);

	protected short value;
	private EisMode(short value) {
		this.value = value;
	}
}
