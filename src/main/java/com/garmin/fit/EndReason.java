/*
 * Gives end reasons the codes 0 to 2, and INVALID the code 255.
 */
package com.garmin.fit;

public enum EndReason {
	MANUAL((short)0),
	AUTO((short)1),
	SAFETY((short)2),
	INVALID((short)255);

	protected short value;
	private EndReason(short value) {
		this.value = value;
	}
}
