/*
 * Four modes attached to each handshake setting, each paired with an optional Boolean value.
 */
package com.garmin.device.pairing.setup;

public enum PermissionMode {
	INITIALIZE_ONLY,
	RESPECT_PERMISSION,
	ALWAYS_ON,
	ALWAYS_OFF
}
