/*
 * Maps when a sensor source is used (off, indoor or always) to codes 0 to 2; INVALID is 255.
 */
package com.garmin.fit;

public enum SensorSourceUsage {
	OFF((short) 0),
	INDOOR((short) 1),
	ALWAYS((short) 2),
	INVALID((short) 255);

	protected short value;

	private SensorSourceUsage(final short value) {
		this.value = value;
	}
}
