/*
 * Pairs device-initiated close results with int codes in value: SUCCESS is 0,
 * INVALID_CONNECTION_ID is 1.
 */
package com.garmin.android.monkeybrains.messages;

// error codes
	public enum DeviceInitiatedCloseConnectionResponseMessage$ErrorCode {

		SUCCESS(0),
		INVALID_CONNECTION_ID(1);

		public int value;
		private DeviceInitiatedCloseConnectionResponseMessage$ErrorCode( int value )
		{
			this.value = value;
		}
	}
