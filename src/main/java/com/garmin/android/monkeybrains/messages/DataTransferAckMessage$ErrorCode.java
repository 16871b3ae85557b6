/*
 * Pairs each transfer-acknowledgement error with an int code in value, from 0 for SUCCESS up to 5
 * for OUT_OF_MEMORY.
 */
package com.garmin.android.monkeybrains.messages;

// error codes
public enum DataTransferAckMessage$ErrorCode {

		SUCCESS(0),
		RESEND_FROM_SEQ(1),
		CRC_MISMATCH(2),
		TRANSFER_NOT_STARTED(3),
		INVALID_CONNECTION_ID(4),
		OUT_OF_MEMORY(5);

		public int value;
		private DataTransferAckMessage$ErrorCode( int value )
		{
			this.value = value;
		}

	}
