/*
 * Pairs each close-connection result with an int code in value: SUCCESS is 0,
 * INVALID_CONNECTION_ID is 1.
 */
package com.garmin.android.monkeybrains.messages;

public enum CloseConnectionResponseMessage$ErrorCode {

		SUCCESS(0),
		INVALID_CONNECTION_ID(1);

		public int value;
		private CloseConnectionResponseMessage$ErrorCode( int value )
		{
			this.value = value;
		}
	}
