/*
 * Click handler bound to a dive filter activity, whose mode picks which label to refresh: mode 0
 * updates the water temperature label, and every other mode updates the time label.
 */
package app.dive.filter;

import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilterActivity;

import app.ui.ClickAction;

public final class DiveFilterClickListener implements ClickAction {

    public final int mode;
    public final DiveFilterActivity activity;

    public DiveFilterClickListener(DiveFilterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick() {
        DiveFilterActivity activity = this.activity;
        // Any mode other than 0, such as 1 or -1, goes to the time label.
        switch (mode) {
            case 0: {
                activity.updateWaterTempLabel();
                break;
            }
            default: {
                activity.updateTimeLabel();
                break;
            }
        }
    }

}
