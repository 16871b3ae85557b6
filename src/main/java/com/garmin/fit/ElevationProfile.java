/*
 * Codes elevation profiles 0 to 3 from FLAT to VERY_HILLY, with INVALID as 255.
 */
package com.garmin.fit;

public enum ElevationProfile {
	FLAT((short)0),
	SOMEWHAT_HILLY((short)1),
	HILLY((short)2),
	VERY_HILLY((short)3),
	INVALID((short)255);

	protected short value;
	private ElevationProfile(short value) {
		this.value = value;
	}
}
