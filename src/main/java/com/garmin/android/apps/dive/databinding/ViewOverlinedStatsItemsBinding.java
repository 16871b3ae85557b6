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

/** View binding of layout/view_overlined_stats_items.xml, as the view-binding generator writes it. */
public final class ViewOverlinedStatsItemsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView averageLabel;

    @NonNull
    public final TextView averageUnit;

    @NonNull
    public final TextView averageValue;

    @NonNull
    public final TextView currentLabel;

    @NonNull
    public final TextView currentUnit;

    @NonNull
    public final TextView currentValue;

    @NonNull
    public final View overlinedStatsItemsLeftSeparator;

    @NonNull
    public final LinearLayout overlinedStatsItemsLinearLayout;

    @NonNull
    public final View overlinedStatsItemsRightSeparator;

    private ViewOverlinedStatsItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView averageLabel, @NonNull TextView averageUnit, @NonNull TextView averageValue, @NonNull TextView currentLabel, @NonNull TextView currentUnit, @NonNull TextView currentValue, @NonNull View overlinedStatsItemsLeftSeparator, @NonNull LinearLayout overlinedStatsItemsLinearLayout, @NonNull View overlinedStatsItemsRightSeparator) {
        this.rootView = rootView;
        this.averageLabel = averageLabel;
        this.averageUnit = averageUnit;
        this.averageValue = averageValue;
        this.currentLabel = currentLabel;
        this.currentUnit = currentUnit;
        this.currentValue = currentValue;
        this.overlinedStatsItemsLeftSeparator = overlinedStatsItemsLeftSeparator;
        this.overlinedStatsItemsLinearLayout = overlinedStatsItemsLinearLayout;
        this.overlinedStatsItemsRightSeparator = overlinedStatsItemsRightSeparator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOverlinedStatsItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOverlinedStatsItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_overlined_stats_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOverlinedStatsItemsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.average_label;
            TextView averageLabel = ViewBindings.findChildViewById(rootView, id);
            if (averageLabel == null) {
                break missingId;
            }

            id = R.id.average_unit;
            TextView averageUnit = ViewBindings.findChildViewById(rootView, id);
            if (averageUnit == null) {
                break missingId;
            }

            id = R.id.average_value;
            TextView averageValue = ViewBindings.findChildViewById(rootView, id);
            if (averageValue == null) {
                break missingId;
            }

            id = R.id.current_label;
            TextView currentLabel = ViewBindings.findChildViewById(rootView, id);
            if (currentLabel == null) {
                break missingId;
            }

            id = R.id.current_unit;
            TextView currentUnit = ViewBindings.findChildViewById(rootView, id);
            if (currentUnit == null) {
                break missingId;
            }

            id = R.id.current_value;
            TextView currentValue = ViewBindings.findChildViewById(rootView, id);
            if (currentValue == null) {
                break missingId;
            }

            id = R.id.overlined_stats_items_left_separator;
            View overlinedStatsItemsLeftSeparator = ViewBindings.findChildViewById(rootView, id);
            if (overlinedStatsItemsLeftSeparator == null) {
                break missingId;
            }

            LinearLayout overlinedStatsItemsLinearLayout = (LinearLayout) rootView;
            id = R.id.overlined_stats_items_right_separator;
            View overlinedStatsItemsRightSeparator = ViewBindings.findChildViewById(rootView, id);
            if (overlinedStatsItemsRightSeparator == null) {
                break missingId;
            }

            return new ViewOverlinedStatsItemsBinding((LinearLayout) rootView, averageLabel, averageUnit, averageValue, currentLabel, currentUnit, currentValue, overlinedStatsItemsLeftSeparator, overlinedStatsItemsLinearLayout, overlinedStatsItemsRightSeparator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
