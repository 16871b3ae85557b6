/*
 * Maps sensor placements to short codes in two groups: FOOT_LACES to CRANK_RIGHT, then OTHER
 * onward. INVALID is 255.
 */
package com.garmin.fit;

/**
 * SensorLocation
 */
public enum SensorLocation {
	FOOT_LACES((short) 0),
	FOOT_MIDSOLE((short) 1),
	/**
	 * CHEST carries 14, out of declaration order; in the second group, 14 falls between REAR_HUB
	 * at 13 and SPIDER at 15.
	 */
	CHEST((short) 14),
	WRIST((short) 3),
	SPINDLE_LEFT((short) 4),
	SPINDLE_RIGHT((short) 5),
	CRANK_LEFT((short) 6),
	CRANK_RIGHT((short) 7),
	/**
	 * Codes restart at 0 here, so 0, 1 and 3 to 7 each belong to two constants. A lookup that
	 * stops at the first match, like the getters in this package, returns the earlier one.
	 */
	OTHER((short) 0),
	TOP_OF_SHOE((short) 1),
	IN_SHOE((short) 2),
	HIP((short) 3),
	FRONT_WHEEL((short) 4),
	LEFT_CRANK((short) 5),
	RIGHT_CRANK((short) 6),
	LEFT_PEDAL((short) 7),
	RIGHT_PEDAL((short) 8),
	FRONT_HUB((short) 9),
	REAR_DROPOUT((short) 10),
	CHAINSTAY((short) 11),
	REAR_WHEEL((short) 12),
	REAR_HUB((short) 13),
	SPIDER((short) 15),
	CHAIN_RING((short) 16),
	OWN_TANK((short) 17),
	OTHER_TANK((short) 18),
	INVALID((short) 255);

	protected short value;

	private SensorLocation(final short value) {
		this.value = value;
	}
}
