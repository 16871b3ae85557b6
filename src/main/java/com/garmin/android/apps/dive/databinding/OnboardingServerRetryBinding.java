package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/onboarding_server_retry.xml, as the view-binding generator writes it. */
public final class OnboardingServerRetryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button connectionRetryButton;

    public OnboardingServerRetryBinding(@NonNull LinearLayout rootView,
            @NonNull Button connectionRetryButton) {
        this.rootView = rootView;
        this.connectionRetryButton = connectionRetryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingServerRetryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingServerRetryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.onboarding_server_retry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingServerRetryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.connection_retry_button;
            Button connectionRetryButton = ViewBindings.findChildViewById(rootView, id);
            if (connectionRetryButton == null) {
                break missingId;
            }

            return new OnboardingServerRetryBinding((LinearLayout) rootView, connectionRetryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
