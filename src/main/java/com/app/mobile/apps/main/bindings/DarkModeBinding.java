package com.app.mobile.apps.main.bindings;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleImageRow;

/**
 * View binding of layout/activity_dark_mode.xml: the three theme rows.
 */
public final class DarkModeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageTitleSubtitleImageRow darkModeDarkModeRow;

    @NonNull
    public final ImageTitleSubtitleImageRow darkModeDeviceSettingRow;

    @NonNull
    public final ImageTitleSubtitleImageRow darkModeLightModeRow;

    public DarkModeBinding(@NonNull LinearLayout rootView, @NonNull ImageTitleSubtitleImageRow darkModeDarkModeRow, @NonNull ImageTitleSubtitleImageRow darkModeDeviceSettingRow, @NonNull ImageTitleSubtitleImageRow darkModeLightModeRow) {
        this.rootView = rootView;
        this.darkModeDarkModeRow = darkModeDarkModeRow;
        this.darkModeDeviceSettingRow = darkModeDeviceSettingRow;
        this.darkModeLightModeRow = darkModeLightModeRow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
