/*
 * Pairs device-initiated open results with int codes in value: 0 for success, 1 when no companion
 * app is present.
 */
package com.garmin.android.monkeybrains.messages;

public enum DeviceInitiatedOpenConnectionResponseMessage$ErrorCode {

		SUCCESS(0),					// Success
		NO_COMPANION_APP(1);		// No Companion App Present

		public int value;
		private DeviceInitiatedOpenConnectionResponseMessage$ErrorCode( int value )
		{
			this.value = value;
		}
	}
