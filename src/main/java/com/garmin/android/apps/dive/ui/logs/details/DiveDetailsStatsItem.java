/*
 * Subclass of G3.StaticDiffItem that adds no fields or behaviour.
 */
package com.garmin.android.apps.dive.ui.logs.details;

final public class DiveDetailsStatsItem extends G3.StaticDiffItem {
	public DiveDetailsStatsItem() {
		super();
	}
}
