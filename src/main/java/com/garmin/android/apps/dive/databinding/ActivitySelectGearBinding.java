package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.SearchField;

/**
 * View binding of layout/activity_select_gear.xml (choosing gear for a dive).
 */
public final class ActivitySelectGearBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView selectGearRecyclerView;

    @NonNull
    public final SearchField selectGearSearchField;

    @NonNull
    public final SwipeRefreshLayout selectGearSwipeRefreshLayout;

    private ActivitySelectGearBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView selectGearRecyclerView,
            @NonNull SearchField selectGearSearchField, @NonNull SwipeRefreshLayout selectGearSwipeRefreshLayout) {
        this.rootView = rootView;
        this.selectGearRecyclerView = selectGearRecyclerView;
        this.selectGearSearchField = selectGearSearchField;
        this.selectGearSwipeRefreshLayout = selectGearSwipeRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectGearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectGearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_select_gear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectGearBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.select_gear_recycler_view;
            RecyclerView selectGearRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (selectGearRecyclerView == null) {
                break missingId;
            }

            id = R.id.select_gear_search_field;
            SearchField selectGearSearchField = ViewBindings.findChildViewById(rootView, id);
            if (selectGearSearchField == null) {
                break missingId;
            }

            id = R.id.select_gear_swipe_refresh_layout;
            SwipeRefreshLayout selectGearSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectGearSwipeRefreshLayout == null) {
                break missingId;
            }

            return new ActivitySelectGearBinding((LinearLayout) rootView, selectGearRecyclerView,
                    selectGearSearchField, selectGearSwipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
