/*
 * Maps seven shot materials to codes 0 to 6 in declaration order, with the two plated leads last;
 * INVALID is 255.
 */
package com.garmin.fit;

/**
 * ShotMaterial
 */
public enum ShotMaterial {
	LEAD((short) 0),
	STEEL((short) 1),
	BISMUTH((short) 2),
	TUNGSTEN((short) 3),
	IRON((short) 4),
	NICKEL_PLATED_LEAD((short) 5),
	COPPER_PLATED_LEAD((short) 6),
	INVALID((short) 255);

	protected short value;

	private ShotMaterial(final short value) {
		this.value = value;
	}
}
