/*
 * Pairs each acknowledgement kind with an int code in value, numbered 0 to 5 in declaration order,
 * so value equals ordinal().
 */
package com.garmin.android.monkeybrains.messages;

public enum DataTransferAckMessage$AckType {

		FIRST_PACKET(0),
                DATA_TRANSMISSION(1),
                LAST_PACKET(2),
		ACK_REQUEST_RESPONSE(3),
                CAPABILITIES(4),
		ENCRYPTION_KEY(5);

		public int value;
		private DataTransferAckMessage$AckType( int value )
		{
			this.value = value;
		}
	}
