package com.app.mobile.apps.main.bindings;

import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow;
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow;

/**
 * View binding of layout/activity_profile_privacy.xml: the privacy toggles and rows.
 */
public final class ProfilePrivacyBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ToggleButtonRow activityLocationToggle;

    @NonNull
    public final ToggleButtonRow advancedActivityToggle;

    @NonNull
    public final ToggleButtonRow badgesToggle;

    @NonNull
    public final ToggleButtonRow basicActivityToggle;

    @NonNull
    public final ToggleButtonRow bottomTimeToggle;

    @NonNull
    public final ToggleButtonRow diveNumberToggle;

    @NonNull
    public final TitleSubtitleRow manageAccountRow;

    @NonNull
    public final TitleSubtitleRow profilePrivacyDataRow;

    @NonNull
    public final ToggleButtonRow profileToggle;

    @NonNull
    public final TitleSubtitleRow whatIDiveRow;

    public ProfilePrivacyBinding(@NonNull ScrollView rootView, @NonNull ToggleButtonRow activityLocationToggle, @NonNull ToggleButtonRow advancedActivityToggle, @NonNull ToggleButtonRow badgesToggle, @NonNull ToggleButtonRow basicActivityToggle, @NonNull ToggleButtonRow bottomTimeToggle, @NonNull ToggleButtonRow diveNumberToggle, @NonNull TitleSubtitleRow manageAccountRow, @NonNull TitleSubtitleRow profilePrivacyDataRow, @NonNull ToggleButtonRow profileToggle, @NonNull TitleSubtitleRow whatIDiveRow) {
        this.rootView = rootView;
        this.activityLocationToggle = activityLocationToggle;
        this.advancedActivityToggle = advancedActivityToggle;
        this.badgesToggle = badgesToggle;
        this.basicActivityToggle = basicActivityToggle;
        this.bottomTimeToggle = bottomTimeToggle;
        this.diveNumberToggle = diveNumberToggle;
        this.manageAccountRow = manageAccountRow;
        this.profilePrivacyDataRow = profilePrivacyDataRow;
        this.profileToggle = profileToggle;
        this.whatIDiveRow = whatIDiveRow;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
