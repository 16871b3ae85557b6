/*
 * Maps brightness levels to codes 0 to 14 in declaration order. The NV and ULED levels continue
 * after HIGH, SLEEP_MODE comes last, and INVALID is 255.
 */
package com.garmin.fit;

/**
 * ScreenBrightness
 */
public enum ScreenBrightness {
	ULTRA_LOW((short) 0),
	LOW((short) 1),
	MEDIUM((short) 2),
	HIGH((short) 3),
	NV_LOW((short) 4),
	NV_MEDIUM((short) 5),
	NV_HIGH((short) 6),
	ULED_4((short) 7),
	ULED_5((short) 8),
	ULED_6((short) 9),
	ULED_7((short) 10),
	ULED_8((short) 11),
	ULED_9((short) 12),
	ULED_10((short) 13),
	SLEEP_MODE((short) 14),
	INVALID((short) 255);

	protected short value;

	private ScreenBrightness(final short value) {
		this.value = value;
	}
}
