/*
 * Names three decode outcomes. Unlike the other enums in this package, it carries no numeric code,
 * only ordinals.
 */
package com.garmin.fit;

public enum ShortCircuitDecoder$Result {
	MESG_FOUND, MESG_NOT_FOUND, NOT_FIT_FILE;
}
