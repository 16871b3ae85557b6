/*
 * Builds one of two demo banners whose content is fixed at construction by the variant number.
 * Variant 1 is a short warning banner with only a title. Every other variant is a standard info
 * banner with an "Action" button that does nothing and a watch icon loaded from the app context.
 * getData and getSize return the stored values, and createPlaceholder builds a new
 * ErrorStateWithRetryItem; each of their switches returns the same thing for every variant.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.garmin.android.apps.dive.DiveApp;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.ErrorStateWithRetryItem;

import app.adapters.AppHelpers;
import banner.BannerData;
import banner.BannerItem;
import banner.BannerSeverity;
import banner.BannerSize;
import bannerview.ViewHolder;
import kotlin.Unit;

public final class DeviceBackUpClickHandler extends BannerItem {
    public final BannerData data;
    /**
     * Only 1 selects the warning layout; 0 and any other value give the info layout.
     */
    public final int variant;
    public final BannerSize size;

    public DeviceBackUpClickHandler(int i) {
        this.variant = i;
        switch (i) {
            case 1:
                this.size = BannerSize.Short;
                BannerSeverity bannerSeverity = BannerSeverity.Warning;
                this.data = new BannerData(bannerSeverity, "Warning banner", null, null, null, true, false);
                return;
            default:
                this.size = BannerSize.Standard;
                BannerSeverity bannerSeverity2 = BannerSeverity.Info;
                // The button's click lambda just returns Unit and changes no state.
                ViewHolder viewHolder = new ViewHolder("Action", null, false, () -> Unit.INSTANCE);
                Context context = DiveApp.appContext;
                this.data = new BannerData(bannerSeverity2, "Info banner", null, viewHolder, ContextCompat.getDrawable(AppHelpers.getAppContext(), R.drawable.ic_bxd_watch_24), true, false);
                return;
        }
    }

    @Override
    public final BannerData getData() {
        switch (this.variant) {
            case 0:
                return this.data;
            default:
                return this.data;
        }
    }

    @Override
    public final BannerItem createPlaceholder() {
        switch (this.variant) {
            case 0:
                // A new placeholder is created on each call, so callers never share one.
                return new ErrorStateWithRetryItem();
            default:
                return new ErrorStateWithRetryItem();
        }
    }

    @Override
    public final BannerSize getSize() {
        switch (this.variant) {
            case 0:
                return this.size;
            default:
                return this.size;
        }
    }
}
