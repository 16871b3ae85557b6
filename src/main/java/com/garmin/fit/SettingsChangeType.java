/*
 * Maps a settings change (modify, add or delete) to codes 0 to 2; INVALID is 255.
 */
package com.garmin.fit;

/**
 * SettingsChangeType
 */
public enum SettingsChangeType {
	MODIFY((short) 0),
	ADD((short) 1),
	DELETE((short) 2),
	INVALID((short) 255);

	protected short value;

	private SettingsChangeType(final short value) {
		this.value = value;
	}
}
