package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garmin.android.apps.dive.R;

/** View binding of layout/view_privacy_indicator.xml, as the view-binding generator writes it. */
public final class ViewPrivacyIndicatorBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView viewPrivacyIndicator;

    private ViewPrivacyIndicatorBinding(@NonNull ImageView rootView, @NonNull ImageView viewPrivacyIndicator) {
        this.rootView = rootView;
        this.viewPrivacyIndicator = viewPrivacyIndicator;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPrivacyIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPrivacyIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_privacy_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPrivacyIndicatorBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ImageView viewPrivacyIndicator = (ImageView) rootView;
        return new ViewPrivacyIndicatorBinding((ImageView) rootView, viewPrivacyIndicator);
    }
}
