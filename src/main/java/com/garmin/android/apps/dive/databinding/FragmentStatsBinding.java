package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsChart;

/** View binding of layout/fragment_stats.xml, as the view-binding generator writes it. */
public final class FragmentStatsBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TsbStatsChart chart;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TsbStatsChart secondaryChart;

    public FragmentStatsBinding(@NonNull NestedScrollView rootView, @NonNull TsbStatsChart chart,
            @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
            @NonNull TsbStatsChart secondaryChart) {
        this.rootView = rootView;
        this.chart = chart;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.secondaryChart = secondaryChart;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_stats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStatsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.chart;
            TsbStatsChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            NestedScrollView scrollView = (NestedScrollView) rootView;
            id = R.id.secondary_chart;
            TsbStatsChart secondaryChart = ViewBindings.findChildViewById(rootView, id);
            if (secondaryChart == null) {
                break missingId;
            }
            return new FragmentStatsBinding((NestedScrollView) rootView, chart, recyclerView,
                    scrollView, secondaryChart);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
