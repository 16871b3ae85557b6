/*
 * Maps twelve transit providers to codes 0 to 11; INVALID is 255.
 */
package com.garmin.fit;

public enum TransitProvider {
	OTHER((short) 0),
	IPASS((short) 1),
	EASYCARD((short) 2),
	SUICA((short) 3),
	TMONEY((short) 4),
	ICASH((short) 5),
	SNOWBALLBEIJING((short) 6),
	SNOWBALLLINGNAN((short) 7),
	SNOWBALLSHANGHAI((short) 8),
	EZLINK((short) 9),
	OCTOPUS((short) 10),
	RABBIT((short) 11),
	/**
	 * The trailing comma before the semicolon is legal Java and adds no constant.
	 */
	INVALID((short) 255),;

	protected short value;

	private TransitProvider(final short value) {
	   this.value = value;
	}

}
