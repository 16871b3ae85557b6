/*
 * Handles a click in one of two ways chosen by the int. With 0, an ExploreFragment starts
 * ExploreGalleryActivity for a result with request code 600. With any other value, the fragment is
 * treated as a WelcomeFragment: its onFinished action runs if set, and then the fragment is
 * dismissed.
 */
package com.garmin.android.apps.dive.ui.explore;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

public final class ExploreClickListener implements View.OnClickListener {
	public final Fragment f$0;
	public final int type;

	public ExploreClickListener(Fragment fragment, int flag) {
		this.type = flag;
		this.f$0 = fragment;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		int i = this.type;
		if (i == 0) {
			final ExploreFragment this$0 = (ExploreFragment) this.f$0;
			ComponentActivity activity = this$0.getActivity();
			// A fragment with no attached activity makes the click do nothing.
			if (activity != null) {
				activity.startActivityForResult(new Intent(this$0.getContext(), ExploreGalleryActivity.class), 600);
			}
		} else {
			WelcomeFragment this$02 = (WelcomeFragment) this.f$0;
			ExploreActionFunction function0 = this$02.getOnFinished();
			if (function0 != null) {
				function0.invoke();
			}
			// Dismissal happens whether or not an onFinished action was set.
			this$02.dismiss();
		}
	}
}
