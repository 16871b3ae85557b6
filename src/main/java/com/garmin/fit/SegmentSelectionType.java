/*
 * Maps starred and suggested segment selection to codes 0 and 1, with INVALID at 255.
 */
package com.garmin.fit;

/**
 * SegmentSelectionType
 */
public enum SegmentSelectionType {
	STARRED((short) 0),
	SUGGESTED((short) 1),
	INVALID((short) 255);

	protected short value;

	private SegmentSelectionType(final short value) {
		this.value = value;
	}
}
