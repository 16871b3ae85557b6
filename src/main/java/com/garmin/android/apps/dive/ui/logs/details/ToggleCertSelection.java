/*
 * Click action that adds or removes one cert id in a Compose selection state and then refreshes
 * the activity's options menu.
 */
package com.garmin.android.apps.dive.ui.logs.details;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.Collection;

final public class ToggleCertSelection implements kotlin.jvm.functions.Function0 {
	final public MutableState selection;
	final public boolean selected;
	final public long certId;
	final public SelectCertsActivity activity;
	
	public ToggleCertSelection(MutableState selection, boolean selected, long certId, SelectCertsActivity activity) {
		super();
		this.selection = selection;
		this.selected = selected;
		this.certId = certId;
		this.activity = activity;
	}
	
	@Override
	final public Object invoke() {
		// Works on a copy, so the state receives a new list instance instead of the old one
		// mutated in place.
		final ArrayList list = (java.util.ArrayList) kotlin.collections.CollectionsKt.toMutableList((Collection)selection.getValue());
		if (selected) {
			// Boxing with Long.valueOf selects remove(Object), so the id is removed by value and
			// only its first occurrence goes. Adding when not selected does not check for
			// duplicates.
			list.remove(Long.valueOf(certId));
		} else {
			list.add(Long.valueOf(certId));
		}
		
		selection.setValue(list);
		// Rebuilds the options menu so it reflects the new selection.
		activity.invalidateOptionsMenu();
		return kotlin.Unit.INSTANCE;
	}
}
