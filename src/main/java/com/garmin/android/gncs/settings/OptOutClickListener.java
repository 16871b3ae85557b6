/*
 * Dispatches a view click to one of three GNCSOptOutSettingsFragment actions, chosen by the action
 * type fixed when the listener is built.
 */
package com.garmin.android.gncs.settings;

import android.view.View;

final class OptOutClickListener implements View.OnClickListener {

    private final int actionType;

    private final GNCSOptOutSettingsFragment fragment;

    OptOutClickListener(GNCSOptOutSettingsFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (this.actionType) {

            case 0:
                this.fragment.openNotificationAccessSettings(view);
                return;
            case 1:
                this.fragment.showTerminatedDialogFromView(view);
                return;
            // Any value other than 0 or 1, negatives included, falls through to the
            // all-applications toggle.
            default:
                this.fragment.toggleAllApplicationsSwitch(view);
        }

    }

}
