package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of layout/activity_consent.xml, as the view-binding generator writes it. */
public final class ConsentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View consentSkeletonContent;

    @NonNull
    public final TextView consentHeadline;

    @NonNull
    public final LinearLayout consentLinearLayout;

    @NonNull
    public final LinearLayout consentPasswordView;

    @NonNull
    public final TextView consentPasswordDescription;

    @NonNull
    public final TextInputLayout consentPasswordEntry;

    @NonNull
    public final Button consentGrantButton;

    @NonNull
    public final Button consentRevokeConsentButton;

    @NonNull
    public final Button consentRevokeButton;

    @NonNull
    public final Button consentDeleteMyDataButton;

    public ConsentBinding(@NonNull LinearLayout rootView, @NonNull View consentSkeletonContent, @NonNull TextView consentHeadline, @NonNull LinearLayout consentLinearLayout, @NonNull LinearLayout consentPasswordView, @NonNull TextView consentPasswordDescription, @NonNull TextInputLayout consentPasswordEntry, @NonNull Button consentGrantButton, @NonNull Button consentRevokeConsentButton, @NonNull Button consentRevokeButton, @NonNull Button consentDeleteMyDataButton) {
        this.rootView = rootView;
        this.consentSkeletonContent = consentSkeletonContent;
        this.consentHeadline = consentHeadline;
        this.consentLinearLayout = consentLinearLayout;
        this.consentPasswordView = consentPasswordView;
        this.consentPasswordDescription = consentPasswordDescription;
        this.consentPasswordEntry = consentPasswordEntry;
        this.consentGrantButton = consentGrantButton;
        this.consentRevokeConsentButton = consentRevokeConsentButton;
        this.consentRevokeButton = consentRevokeButton;
        this.consentDeleteMyDataButton = consentDeleteMyDataButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConsentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConsentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_consent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConsentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.consent_skeleton_content;
            View consentSkeletonContent = ViewBindings.findChildViewById(rootView, id);
            if (consentSkeletonContent == null) {
                break missingId;
            }

            id = R.id.consent_headline;
            TextView consentHeadline = ViewBindings.findChildViewById(rootView, id);
            if (consentHeadline == null) {
                break missingId;
            }

            id = R.id.consent_linear_layout;
            LinearLayout consentLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (consentLinearLayout == null) {
                break missingId;
            }

            id = R.id.consent_password_view;
            LinearLayout consentPasswordView = ViewBindings.findChildViewById(rootView, id);
            if (consentPasswordView == null) {
                break missingId;
            }

            id = R.id.consent_password_description;
            TextView consentPasswordDescription = ViewBindings.findChildViewById(rootView, id);
            if (consentPasswordDescription == null) {
                break missingId;
            }

            id = R.id.consent_password_entry;
            TextInputLayout consentPasswordEntry = ViewBindings.findChildViewById(rootView, id);
            if (consentPasswordEntry == null) {
                break missingId;
            }

            id = R.id.consent_grant_button;
            Button consentGrantButton = ViewBindings.findChildViewById(rootView, id);
            if (consentGrantButton == null) {
                break missingId;
            }

            id = R.id.consent_revoke_consent_button;
            Button consentRevokeConsentButton = ViewBindings.findChildViewById(rootView, id);
            if (consentRevokeConsentButton == null) {
                break missingId;
            }

            id = R.id.consent_revoke_button;
            Button consentRevokeButton = ViewBindings.findChildViewById(rootView, id);
            if (consentRevokeButton == null) {
                break missingId;
            }

            id = R.id.consent_delete_my_data_button;
            Button consentDeleteMyDataButton = ViewBindings.findChildViewById(rootView, id);
            if (consentDeleteMyDataButton == null) {
                break missingId;
            }

            return new ConsentBinding((LinearLayout) rootView, consentSkeletonContent, consentHeadline, consentLinearLayout, consentPasswordView, consentPasswordDescription, consentPasswordEntry, consentGrantButton, consentRevokeConsentButton, consentRevokeButton, consentDeleteMyDataButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
