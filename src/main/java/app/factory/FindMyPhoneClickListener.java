/*
 * Click listener that stops the find-my-phone alert on its activity. Both the 0 branch and every
 * other actionId call stopAlerting, so the id does not change the outcome.
 */
package app.factory;

import android.view.View;

import com.garmin.android.apps.dive.devices.findMyPhone.FindMyPhoneActivity;

public final class FindMyPhoneClickListener implements View.OnClickListener {
    public final int actionId;
    public final FindMyPhoneActivity activity;

    /**
     * actionId only selects a switch branch in onClick.
     */
    public FindMyPhoneClickListener(FindMyPhoneActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FindMyPhoneActivity activity = this.activity;
        switch (this.actionId) {
            case 0:
                int i = FindMyPhoneActivity.NO_FLAGS;
                activity.stopAlerting();
                break;
            default:
                int i2 = FindMyPhoneActivity.NO_FLAGS;
                activity.stopAlerting();
                break;
        }
    }
}
