package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/chevron_layout.xml, as the view-binding generator writes it. */
public final class ChevronLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final View chevronBackground;

    @NonNull
    public final LinearLayout chevronContainer;

    @NonNull
    public final TextView chevronText;

    @NonNull
    public final ImageView icon;

    public ChevronLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badge, @NonNull View chevronBackground, @NonNull LinearLayout chevronContainer, @NonNull TextView chevronText, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.badge = badge;
        this.chevronBackground = chevronBackground;
        this.chevronContainer = chevronContainer;
        this.chevronText = chevronText;
        this.icon = icon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChevronLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChevronLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chevron_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChevronLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.badge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.chevron_background;
            View chevronBackground = ViewBindings.findChildViewById(rootView, id);
            if (chevronBackground == null) {
                break missingId;
            }

            id = R.id.chevron_container;
            LinearLayout chevronContainer = ViewBindings.findChildViewById(rootView, id);
            if (chevronContainer == null) {
                break missingId;
            }

            id = R.id.chevron_text;
            TextView chevronText = ViewBindings.findChildViewById(rootView, id);
            if (chevronText == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            return new ChevronLayoutBinding((ConstraintLayout) rootView, badge, chevronBackground, chevronContainer, chevronText, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

