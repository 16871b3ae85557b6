/*
 * Shows a fixed warning item on the banner demo screen in one of two ways. Action 0 passes it to
 * the static showBottomBanner, and any other action value passes it to the activity's addBanner.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import android.view.View;

import com.garmin.android.apps.dive.ui.BaseActivity;
import com.garmin.android.apps.dive.ui.common.TimeRangeWarningItem;

public final class BadgeClickListener implements View.OnClickListener {
    public final int action;
    public final BannerDemoActivity activity;
    public final TimeRangeWarningItem item;

    public BadgeClickListener(BannerDemoActivity bannerDemoActivity, TimeRangeWarningItem timeRangeWarningItem, int i) {
        this.action = i;
        this.activity = bannerDemoActivity;
        this.item = timeRangeWarningItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TimeRangeWarningItem timeRangeWarningItem = this.item;
        // Held as BaseActivity, which provides both showBottomBanner and addBanner.
        BaseActivity baseActivity = this.activity;
        switch (this.action) {
            case 0:
                BaseActivity.showBottomBanner(baseActivity, timeRangeWarningItem);
                return;
            default:
                baseActivity.addBanner(timeRangeWarningItem);
                return;
        }
    }
}
