/*
 * Dialog click listener that forwards each click, with the dialog and button, to an
 * InstantInputActivity handler chosen by actionId: 0 close, 1 switch, 2 ignore.
 */
package com.garmin.android.instantinput;

import android.content.DialogInterface;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener
{
    public final int actionId;
    public final InstantInputActivity activity;

    public ActivityDialogClickListener(final InstantInputActivity activity, final int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.actionId) {
            // Any id other than 0, 1 or 2 lands here, so a new id needs its own case or it is
            // handled as the busy dialog being dismissed.
            default: {
                InstantInputActivity.onBusyDialogDismissed(this.activity, dialogInterface, n);
                return;
            }
            case 2: {
                InstantInputActivity.onIgnoreClicked(this.activity, dialogInterface, n);
                return;
            }
            case 1: {
                InstantInputActivity.onSwitchClicked(this.activity, dialogInterface, n);
                return;
            }
            case 0: {
                InstantInputActivity.onCloseClicked(this.activity, dialogInterface, n);
                return;
            }
        }
    }
}
