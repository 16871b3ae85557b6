package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.logs.chart.DiveChartView;

/** View binding of layout/dive_log_timeline_row.xml, as the view-binding generator writes it. */
public final class DiveLogTimelineRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton button;

    @NonNull
    public final TextView description;

    @NonNull
    public final DiveChartView fenveTixTimelineItemChart;

    @NonNull
    public final LinearLayout fenveTixTimelineItemContainer;

    @NonNull
    public final ViewPrivacyIndicatorBinding privacyIndicator;

    @NonNull
    public final ViewOverlinedStatsItemsBinding stats;

    private DiveLogTimelineRowBinding(@NonNull LinearLayout rootView, @NonNull ImageButton button, @NonNull TextView description, @NonNull DiveChartView fenveTixTimelineItemChart, @NonNull LinearLayout fenveTixTimelineItemContainer, @NonNull ViewPrivacyIndicatorBinding privacyIndicator, @NonNull ViewOverlinedStatsItemsBinding stats) {
        this.rootView = rootView;
        this.button = button;
        this.description = description;
        this.fenveTixTimelineItemChart = fenveTixTimelineItemChart;
        this.fenveTixTimelineItemContainer = fenveTixTimelineItemContainer;
        this.privacyIndicator = privacyIndicator;
        this.stats = stats;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiveLogTimelineRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiveLogTimelineRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dive_log_timeline_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiveLogTimelineRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button;
            ImageButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.fenve_tix_timeline_item_chart;
            DiveChartView fenveTixTimelineItemChart = ViewBindings.findChildViewById(rootView, id);
            if (fenveTixTimelineItemChart == null) {
                break missingId;
            }

            LinearLayout fenveTixTimelineItemContainer = (LinearLayout) rootView;

            id = R.id.privacy_indicator;
            View privacyIndicator = ViewBindings.findChildViewById(rootView, id);
            if (privacyIndicator == null) {
                break missingId;
            }

            id = R.id.stats;
            View stats = ViewBindings.findChildViewById(rootView, id);
            if (stats == null) {
                break missingId;
            }

            ViewPrivacyIndicatorBinding binding_privacyIndicator = ViewPrivacyIndicatorBinding.bind(privacyIndicator);
            ViewOverlinedStatsItemsBinding binding_stats = ViewOverlinedStatsItemsBinding.bind(stats);
            return new DiveLogTimelineRowBinding((LinearLayout) rootView, button, description, fenveTixTimelineItemChart, fenveTixTimelineItemContainer, binding_privacyIndicator, binding_stats);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
