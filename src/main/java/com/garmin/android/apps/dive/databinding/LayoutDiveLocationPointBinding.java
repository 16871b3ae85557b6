package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.map.MapWithButtonsView;

/** View binding of layout/layout_dive_location_point.xml, as the view-binding generator writes it. */
public final class LayoutDiveLocationPointBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MapWithButtonsView mapWithButtons;

    @NonNull
    public final ComposeView text1ComposeView;

    private LayoutDiveLocationPointBinding(@NonNull ConstraintLayout rootView, @NonNull MapWithButtonsView mapWithButtons, @NonNull ComposeView text1ComposeView) {
        this.rootView = rootView;
        this.mapWithButtons = mapWithButtons;
        this.text1ComposeView = text1ComposeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDiveLocationPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDiveLocationPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dive_location_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDiveLocationPointBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.map_with_buttons;
            MapWithButtonsView mapWithButtons = ViewBindings.findChildViewById(rootView, id);
            if (mapWithButtons == null) {
                break missingId;
            }

            id = R.id.text1_compose_view;
            ComposeView text1ComposeView = ViewBindings.findChildViewById(rootView, id);
            if (text1ComposeView == null) {
                break missingId;
            }

            return new LayoutDiveLocationPointBinding((ConstraintLayout) rootView, mapWithButtons, text1ComposeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
