/*
 * Subclass of G3.StaticDiffItem that adds no fields or behaviour.
 */
package com.garmin.android.apps.dive.ui.logs.details;

final public class DiveDetailsNotesItem extends G3.StaticDiffItem {
	public DiveDetailsNotesItem() {
		super();
	}
}
