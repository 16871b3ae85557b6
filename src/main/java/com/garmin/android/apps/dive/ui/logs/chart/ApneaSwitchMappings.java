/*
 * Builds two static tables, indexed by enum ordinal, that turn ApneaSectionType and
 * PoolApneaIntervalType constants into case numbers starting at 1 for switch statements elsewhere.
 * Each table is sized to that enum's current values() length, and a slot for a constant not listed
 * stays 0.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaSectionType;
import com.garmin.android.apps.dive.type.PoolApneaIntervalType;

public abstract class ApneaSwitchMappings {
	public static final int[] $SwitchMap$com$garmin$android$apps$dive$network$gcs$dto$activity$ApneaSectionType;
	public static final int[] $SwitchMap$com$garmin$android$apps$dive$type$PoolApneaIntervalType;

	static {
		int[] sectionMapping = new int[ApneaSectionType.values().length];
		// Each assignment has its own try, so a constant missing at run time (NoSuchFieldError)
		// only leaves its slot 0 and the static initializer still finishes.
		try {
			sectionMapping[ApneaSectionType.Ascent.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			sectionMapping[ApneaSectionType.Descent.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			sectionMapping[ApneaSectionType.Hang.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$garmin$android$apps$dive$network$gcs$dto$activity$ApneaSectionType = sectionMapping;
		// Interval types map as DYN 1, REST 2, STA 3 and $UNKNOWN 4.
		int[] intervalMapping = new int[PoolApneaIntervalType.values().length];
		try {
			intervalMapping[PoolApneaIntervalType.DYN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			intervalMapping[PoolApneaIntervalType.REST.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			intervalMapping[PoolApneaIntervalType.STA.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			intervalMapping[PoolApneaIntervalType.$UNKNOWN.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$garmin$android$apps$dive$type$PoolApneaIntervalType = intervalMapping;
	}
}
