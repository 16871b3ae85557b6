package com.garmin.android.monkeybrains.messages;

public enum OpenConnectionResponseMessage$ErrorCode {

		SUCCESS(0),					// Success
		NO_SUCH_APPLICATION(1),		// No Such Application
		NO_FREE_CONNECTION(2),		// No free connection
		CONNECTION_EXISTS(3);		// Connection already exists for this application

		/**
		 * Codes 0 to 3; only SUCCESS is 0, the other three give the reason opening failed.
		 */
		public int value;
		private OpenConnectionResponseMessage$ErrorCode( int value )
		{
			this.value = value;
		}
	}
