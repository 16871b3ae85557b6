/*
 * Picks a demo banner item and how to show it from the action code given at construction. Codes 0
 * to 3, 5 and 7 go to the static showBottomBanner, while 4, 6 and any code outside 0 to 7 go to
 * the activity's addBanner. Pairs 3/4, 5/6 and 7/default show the same item kind both ways. A new
 * item is built on every click, so repeated clicks never share an instance.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import android.view.View;

import com.garmin.android.apps.dive.ui.BaseActivity;
import com.garmin.android.apps.dive.ui.common.ErrorStateItem;
import com.garmin.android.apps.dive.ui.common.ErrorStateWithRetryItem;
import com.garmin.android.apps.dive.ui.common.LocalizedException;
import com.garmin.android.apps.dive.ui.common.ServerOutageItem;

public final class BannerClickListener implements View.OnClickListener {
    public final int action;
    public final BannerDemoActivity activity;

    public BannerClickListener(BannerDemoActivity bannerDemoActivity, int i) {
        this.action = i;
        this.activity = bannerDemoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        switch (this.action) {
            case 0:
                // Variant 0 is the info banner with an action button and icon, and variant 1 below
                // is the short warning banner, as set up in DeviceBackUpClickHandler.
                BaseActivity.showBottomBanner(baseActivity, new DeviceBackUpClickHandler(0));
                return;
            case 1:
                BaseActivity.showBottomBanner(baseActivity, new DeviceBackUpClickHandler(1));
                return;
            case 2:
                // Only this item is built from the activity itself.
                BaseActivity.showBottomBanner(baseActivity, new LocalizedException(baseActivity));
                return;
            case 3:
                BaseActivity.showBottomBanner(baseActivity, new ErrorStateWithRetryItem());
                return;
            case 4:
                baseActivity.addBanner(new ErrorStateWithRetryItem());
                return;
            case 5:
                BaseActivity.showBottomBanner(baseActivity, new ErrorStateItem());
                return;
            case 6:
                baseActivity.addBanner(new ErrorStateItem());
                return;
            case 7:
                // ServerOutageItem receives null both here and in the default branch.
                BaseActivity.showBottomBanner(baseActivity, new ServerOutageItem(null));
                return;
            default:
                baseActivity.addBanner(new ServerOutageItem(null));
                return;
        }
    }
}
