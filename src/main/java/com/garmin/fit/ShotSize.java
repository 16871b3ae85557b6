/*
 * Maps sizes to codes 0 to 19 in declaration order. The underscore names run from _12 to _1, the
 * letter names from BB to T follow, and INVALID is 255.
 */
package com.garmin.fit;

/**
 * ShotSize
 */
public enum ShotSize {
	_12((short) 0),
	_11((short) 1),
	_10((short) 2),
	_9_1_2((short) 3),
	_9((short) 4),
	_8((short) 5),
	_7_1_2((short) 6),
	_7((short) 7),
	_6((short) 8),
	_5((short) 9),
	_4((short) 10),
	_3((short) 11),
	_2((short) 12),
	_1((short) 13),
	BB((short) 14),
	BBB((short) 15),
	A((short) 16),
	AA((short) 17),
	AAA((short) 18),
	T((short) 19),
	INVALID((short) 255);

	protected short value;

	private ShotSize(final short value) {
		this.value = value;
	}
}
