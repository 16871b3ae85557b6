/*
 * Lists grades as short codes 0 to 23 in declaration order, with VII to XII each split into A, B
 * and C steps; INVALID is 255.
 */
package com.garmin.fit;

/**
 * SaxonGradingScale
 */
public enum SaxonGradingScale {
	I((short) 0),
	II((short) 1),
	III((short) 2),
	IV((short) 3),
	V((short) 4),
	VI((short) 5),
	VII_A((short) 6),
	VII_B((short) 7),
	VII_C((short) 8),
	VIII_A((short) 9),
	VIII_B((short) 10),
	VIII_C((short) 11),
	IX_A((short) 12),
	IX_B((short) 13),
	IX_C((short) 14),
	X_A((short) 15),
	X_B((short) 16),
	X_C((short) 17),
	XI_A((short) 18),
	XI_B((short) 19),
	XI_C((short) 20),
	XII_A((short) 21),
	XII_B((short) 22),
	XII_C((short) 23),
	INVALID((short) 255);

	protected short value;

	private SaxonGradingScale(final short value) {
		this.value = value;
	}
}
