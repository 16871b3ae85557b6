package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleRow;
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow;

/** View binding of layout/activity_settings.xml, as the view-binding generator writes it. */
public final class ActivitySettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleSubtitleRow settingsProfile;

    @NonNull
    public final TitleSubtitleRow settingsAddProfile;

    @NonNull
    public final TitleSubtitleRow settingsDestinationTheme;

    @NonNull
    public final TitleSubtitleRow settingsGear;

    @NonNull
    public final TitleSubtitleRow settingsForms;

    @NonNull
    public final TitleSubtitleRow settingsGoals;

    @NonNull
    public final TitleSubtitleRow settingsTanks;

    @NonNull
    public final TitleSubtitleRow settingsUnitSettings;

    @NonNull
    public final TitleSubtitleRow divingSettings;

    @NonNull
    public final TextView rowPrimaryHeader;

    @NonNull
    public final ImageTitleSubtitleRow rowPrimaryWearable;

    @NonNull
    public final ImageTitleSubtitleRow rowPrimaryTraining;

    @NonNull
    public final TextView rowPrimarySyncNote;

    @NonNull
    public final TitleSubtitleRow settingsAnalytics;

    @NonNull
    public final TitleSubtitleRow settingsProduct;

    @NonNull
    public final TitleSubtitleRow settingsTerms;

    @NonNull
    public final TitleSubtitleRow settingsBuildInfo;

    @NonNull
    public final TitleSubtitleRow settingsMfcAppVersion;

    public ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull TitleSubtitleRow settingsProfile, @NonNull TitleSubtitleRow settingsAddProfile, @NonNull TitleSubtitleRow settingsDestinationTheme, @NonNull TitleSubtitleRow settingsGear, @NonNull TitleSubtitleRow settingsForms, @NonNull TitleSubtitleRow settingsGoals, @NonNull TitleSubtitleRow settingsTanks, @NonNull TitleSubtitleRow settingsUnitSettings, @NonNull TitleSubtitleRow divingSettings, @NonNull TextView rowPrimaryHeader, @NonNull ImageTitleSubtitleRow rowPrimaryWearable, @NonNull ImageTitleSubtitleRow rowPrimaryTraining, @NonNull TextView rowPrimarySyncNote, @NonNull TitleSubtitleRow settingsAnalytics, @NonNull TitleSubtitleRow settingsProduct, @NonNull TitleSubtitleRow settingsTerms, @NonNull TitleSubtitleRow settingsBuildInfo, @NonNull TitleSubtitleRow settingsMfcAppVersion) {
        this.rootView = rootView;
        this.settingsProfile = settingsProfile;
        this.settingsAddProfile = settingsAddProfile;
        this.settingsDestinationTheme = settingsDestinationTheme;
        this.settingsGear = settingsGear;
        this.settingsForms = settingsForms;
        this.settingsGoals = settingsGoals;
        this.settingsTanks = settingsTanks;
        this.settingsUnitSettings = settingsUnitSettings;
        this.divingSettings = divingSettings;
        this.rowPrimaryHeader = rowPrimaryHeader;
        this.rowPrimaryWearable = rowPrimaryWearable;
        this.rowPrimaryTraining = rowPrimaryTraining;
        this.rowPrimarySyncNote = rowPrimarySyncNote;
        this.settingsAnalytics = settingsAnalytics;
        this.settingsProduct = settingsProduct;
        this.settingsTerms = settingsTerms;
        this.settingsBuildInfo = settingsBuildInfo;
        this.settingsMfcAppVersion = settingsMfcAppVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.settings_profile;
            TitleSubtitleRow settingsProfile = ViewBindings.findChildViewById(rootView, id);
            if (settingsProfile == null) {
                break missingId;
            }

            id = R.id.settings_add_profile;
            TitleSubtitleRow settingsAddProfile = ViewBindings.findChildViewById(rootView, id);
            if (settingsAddProfile == null) {
                break missingId;
            }

            id = R.id.settings_destination_theme;
            TitleSubtitleRow settingsDestinationTheme = ViewBindings.findChildViewById(rootView, id);
            if (settingsDestinationTheme == null) {
                break missingId;
            }

            id = R.id.settings_gear;
            TitleSubtitleRow settingsGear = ViewBindings.findChildViewById(rootView, id);
            if (settingsGear == null) {
                break missingId;
            }

            id = R.id.settings_forms;
            TitleSubtitleRow settingsForms = ViewBindings.findChildViewById(rootView, id);
            if (settingsForms == null) {
                break missingId;
            }

            id = R.id.settings_goals;
            TitleSubtitleRow settingsGoals = ViewBindings.findChildViewById(rootView, id);
            if (settingsGoals == null) {
                break missingId;
            }

            id = R.id.settings_tanks;
            TitleSubtitleRow settingsTanks = ViewBindings.findChildViewById(rootView, id);
            if (settingsTanks == null) {
                break missingId;
            }

            id = R.id.settings_unit_settings;
            TitleSubtitleRow settingsUnitSettings = ViewBindings.findChildViewById(rootView, id);
            if (settingsUnitSettings == null) {
                break missingId;
            }

            id = R.id.diving_settings;
            TitleSubtitleRow divingSettings = ViewBindings.findChildViewById(rootView, id);
            if (divingSettings == null) {
                break missingId;
            }

            id = R.id.row_primary_header;
            TextView rowPrimaryHeader = ViewBindings.findChildViewById(rootView, id);
            if (rowPrimaryHeader == null) {
                break missingId;
            }

            id = R.id.row_primary_wearable;
            ImageTitleSubtitleRow rowPrimaryWearable = ViewBindings.findChildViewById(rootView, id);
            if (rowPrimaryWearable == null) {
                break missingId;
            }

            id = R.id.row_primary_training;
            ImageTitleSubtitleRow rowPrimaryTraining = ViewBindings.findChildViewById(rootView, id);
            if (rowPrimaryTraining == null) {
                break missingId;
            }

            id = R.id.row_primary_sync_note;
            TextView rowPrimarySyncNote = ViewBindings.findChildViewById(rootView, id);
            if (rowPrimarySyncNote == null) {
                break missingId;
            }

            id = R.id.settings_analytics;
            TitleSubtitleRow settingsAnalytics = ViewBindings.findChildViewById(rootView, id);
            if (settingsAnalytics == null) {
                break missingId;
            }

            id = R.id.settings_product;
            TitleSubtitleRow settingsProduct = ViewBindings.findChildViewById(rootView, id);
            if (settingsProduct == null) {
                break missingId;
            }

            id = R.id.settings_terms;
            TitleSubtitleRow settingsTerms = ViewBindings.findChildViewById(rootView, id);
            if (settingsTerms == null) {
                break missingId;
            }

            id = R.id.settings_build_info;
            TitleSubtitleRow settingsBuildInfo = ViewBindings.findChildViewById(rootView, id);
            if (settingsBuildInfo == null) {
                break missingId;
            }

            id = R.id.settings_mfc_app_version;
            TitleSubtitleRow settingsMfcAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (settingsMfcAppVersion == null) {
                break missingId;
            }

            return new ActivitySettingsBinding((LinearLayout) rootView, settingsProfile, settingsAddProfile, settingsDestinationTheme, settingsGear, settingsForms, settingsGoals, settingsTanks, settingsUnitSettings, divingSettings, rowPrimaryHeader, rowPrimaryWearable, rowPrimaryTraining, rowPrimarySyncNote, settingsAnalytics, settingsProduct, settingsTerms, settingsBuildInfo, settingsMfcAppVersion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
