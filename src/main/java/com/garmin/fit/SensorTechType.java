/*
 * Maps ANT, BLE, BLUETOOTH_CLASSIC, CIQ_ANT and CIQ_BLE to codes 0 to 4; INVALID is 255.
 */
package com.garmin.fit;

/**
 * SensorTechType
 */
public enum SensorTechType {
	ANT((short) 0),
	BLE((short) 1),
	BLUETOOTH_CLASSIC((short) 2),
	CIQ_ANT((short) 3),
	CIQ_BLE((short) 4),
	INVALID((short) 255);

	protected short value;

	private SensorTechType(final short value) {
		this.value = value;
	}
}
