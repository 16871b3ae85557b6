/*
 * Maps the map and data page kinds to codes 0 and 1; INVALID is 255.
 */
package com.garmin.fit;

public enum SegmentPageType {
	MAP((short) 0),
	DATA((short) 1),
	INVALID((short) 255);

	protected short value;

	private SegmentPageType(final short value) {
		this.value = value;
	}
}
