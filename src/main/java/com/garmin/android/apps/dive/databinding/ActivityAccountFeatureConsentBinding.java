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
import com.garmin.android.apps.dive.ui.common.DescriptionRow;
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow;

/** View binding of layout/activity_account_feature_consent.xml, as the view-binding generator writes it. */
public final class ActivityAccountFeatureConsentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView accountFeatureHeaderText;

    @NonNull
    public final DescriptionRow accountFeatureDescriptionRow;

    @NonNull
    public final ToggleButtonRow accountFeatureSwitchRow;

    public ActivityAccountFeatureConsentBinding(@NonNull LinearLayout rootView, @NonNull TextView accountFeatureHeaderText, @NonNull DescriptionRow accountFeatureDescriptionRow, @NonNull ToggleButtonRow accountFeatureSwitchRow) {
        this.rootView = rootView;
        this.accountFeatureHeaderText = accountFeatureHeaderText;
        this.accountFeatureDescriptionRow = accountFeatureDescriptionRow;
        this.accountFeatureSwitchRow = accountFeatureSwitchRow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountFeatureConsentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountFeatureConsentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_account_feature_consent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountFeatureConsentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.account_feature_header_text;
            TextView accountFeatureHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (accountFeatureHeaderText == null) {
                break missingId;
            }

            id = R.id.account_feature_description_row;
            DescriptionRow accountFeatureDescriptionRow = ViewBindings.findChildViewById(rootView, id);
            if (accountFeatureDescriptionRow == null) {
                break missingId;
            }

            id = R.id.account_feature_switch_row;
            ToggleButtonRow accountFeatureSwitchRow = ViewBindings.findChildViewById(rootView, id);
            if (accountFeatureSwitchRow == null) {
                break missingId;
            }

            return new ActivityAccountFeatureConsentBinding((LinearLayout) rootView, accountFeatureHeaderText, accountFeatureDescriptionRow, accountFeatureSwitchRow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
