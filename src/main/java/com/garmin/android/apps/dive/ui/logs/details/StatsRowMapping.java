/*
 * Builds a static table, indexed by FenveTixItems.StatsRow ordinal, that gives Dives, TankSensors,
 * Certs, MessageHistory and Events the case numbers 1 to 5 for switch statements elsewhere. A slot
 * for any constant that is missing at run time stays 0.
 */
package com.garmin.android.apps.dive.ui.logs.details;

public abstract class StatsRowMapping {
	public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$logs$details$FenveTixItems$StatsRow;

	static {
		int[] mapping = new int[FenveTixItems.StatsRow.values().length];
		try {
			mapping[FenveTixItems.StatsRow.Dives.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[FenveTixItems.StatsRow.TankSensors.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[FenveTixItems.StatsRow.Certs.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[FenveTixItems.StatsRow.MessageHistory.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[FenveTixItems.StatsRow.Events.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$garmin$android$apps$dive$ui$logs$details$FenveTixItems$StatsRow = mapping;
	}
}
