/*
 * Yes/no callback for SelectCertsActivity. On true, kind 0 saves the selection and any other kind
 * asks the view model to load certs; on false, the activity is closed either way.
 */
package com.garmin.android.apps.dive.ui.logs.details;

final public class CertLoadCallback implements kotlin.jvm.functions.Function1 {
	final public int kind;
	final public SelectCertsActivity activity;
	
	public CertLoadCallback(SelectCertsActivity activity, int kind) {
		super();
		this.kind = kind;
		this.activity = activity;
	}
	
	@Override
	final public Object invoke(Object value) {
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		// The argument must be a non-null Boolean, or the cast and unboxing throw.
		boolean confirmed = (Boolean)value;
		switch(kind) {
		case 0:
			if (confirmed) {
				activity.saveSelection();
			} else {
				activity.finish();
			}
			
			return unit;
		default:
			if (confirmed) {
				activity.getViewModel().loadCerts();
			} else {
				activity.finish();
			}
			
			return unit;
		}
	}
}
