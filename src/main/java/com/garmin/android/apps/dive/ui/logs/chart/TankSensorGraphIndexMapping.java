/*
 * Builds one static table, indexed by TankSensorGraphIndex ordinal, that maps Zero through Nine to
 * case numbers 1 through 10 for switch statements elsewhere. The table is sized to
 * values().length, so any constant not listed keeps 0.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

public abstract class TankSensorGraphIndexMapping {
	public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$logs$chart$TankSensorGraphIndex;

	static {
		int[] mapping = new int[TankSensorGraphIndex.values().length];
		// Each assignment is wrapped on its own, so a constant missing at run time only leaves its
		// own slot 0. For example, without Three, Four still maps to 5.
		try {
			mapping[TankSensorGraphIndex.Zero.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[TankSensorGraphIndex.One.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[TankSensorGraphIndex.Two.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[TankSensorGraphIndex.Three.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[TankSensorGraphIndex.Four.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[TankSensorGraphIndex.Five.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[TankSensorGraphIndex.Six.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[TankSensorGraphIndex.Seven.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[TankSensorGraphIndex.Eight.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[TankSensorGraphIndex.Nine.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$garmin$android$apps$dive$ui$logs$chart$TankSensorGraphIndex = mapping;
	}
}
