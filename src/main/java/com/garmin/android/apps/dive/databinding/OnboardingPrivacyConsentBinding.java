package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/onboarding_privacy_consent.xml, as the view-binding generator writes it. */
public final class OnboardingPrivacyConsentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView consentList;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final TextView dialogMessage;

    public OnboardingPrivacyConsentBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView consentList, @NonNull Button continueButton,
            @NonNull TextView dialogMessage) {
        this.rootView = rootView;
        this.consentList = consentList;
        this.continueButton = continueButton;
        this.dialogMessage = dialogMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingPrivacyConsentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingPrivacyConsentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.onboarding_privacy_consent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingPrivacyConsentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.consent_list;
            RecyclerView consentList = ViewBindings.findChildViewById(rootView, id);
            if (consentList == null) {
                break missingId;
            }

            id = R.id.continue_button;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.dialog_message;
            TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (dialogMessage == null) {
                break missingId;
            }

            return new OnboardingPrivacyConsentBinding((LinearLayout) rootView, consentList,
                    continueButton, dialogMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
