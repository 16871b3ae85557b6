/*
 * Maps the segment lap outcomes END and FAIL to codes 0 and 1; INVALID is 255.
 */
package com.garmin.fit;

/**
 * SegmentLapStatus
 */
public enum SegmentLapStatus {
	END((short) 0),
	FAIL((short) 1),
	INVALID((short) 255);

	protected short value;

	private SegmentLapStatus(final short value) {
		this.value = value;
	}
}
