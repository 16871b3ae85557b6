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
import com.garmin.android.apps.dive.ui.logs.chart.DiveChartView;

/** View binding of layout/activity_full_screen_dive_chart.xml, as the view-binding generator writes it. */
public final class ActivityFullScreenDiveChartBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DiveChartView fullscreenDiveChart;

    @NonNull
    public final ComposeView overlayComposeView;

    private ActivityFullScreenDiveChartBinding(@NonNull ConstraintLayout rootView, @NonNull DiveChartView fullscreenDiveChart, @NonNull ComposeView overlayComposeView) {
        this.rootView = rootView;
        this.fullscreenDiveChart = fullscreenDiveChart;
        this.overlayComposeView = overlayComposeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFullScreenDiveChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFullScreenDiveChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_full_screen_dive_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFullScreenDiveChartBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fullscreen_dive_chart;
            DiveChartView fullscreenDiveChart = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenDiveChart == null) {
                break missingId;
            }

            id = R.id.overlay_compose_view;
            ComposeView overlayComposeView = ViewBindings.findChildViewById(rootView, id);
            if (overlayComposeView == null) {
                break missingId;
            }

            return new ActivityFullScreenDiveChartBinding((ConstraintLayout) rootView, fullscreenDiveChart, overlayComposeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
