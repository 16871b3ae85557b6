/*
 * Codes contributor groups from 0 (RUN) to 8 (OTHER), with INVALID at 255. A Java byte stops at
 * 127, so value needs a short to hold 255.
 */
package com.garmin.fit;

public enum EnduranceScoreContributorGroup {
	RUN((short)0),
	BIKE((short)1),
	SNOWBOARD((short)2),
	SKI((short)3),
	SAIL((short)4),
	ROW((short)5),
	SWIM((short)6),
	CLIMB((short)7),
	OTHER((short)8),
	INVALID((short)255);

	protected short value;
	private EnduranceScoreContributorGroup(short value) {
		this.value = value;
	}
}
