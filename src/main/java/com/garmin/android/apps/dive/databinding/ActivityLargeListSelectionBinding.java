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
import com.garmin.android.apps.dive.ui.common.SearchField;
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineTextEntry;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

/** View binding of layout/activity_large_list_selection.xml, as the view-binding generator writes it. */
public final class ActivityLargeListSelectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView largeListCustomOtherCaption;

    @NonNull
    public final MultiInLineTextEntry largeListCustomOtherEntry;

    @NonNull
    public final TextView largeListNoResults;

    @NonNull
    public final FastScrollRecyclerView largeListRecyclerView;

    @NonNull
    public final SearchField largeListSearchField;

    public ActivityLargeListSelectionBinding(@NonNull LinearLayout rootView, @NonNull TextView largeListCustomOtherCaption, @NonNull MultiInLineTextEntry largeListCustomOtherEntry, @NonNull TextView largeListNoResults, @NonNull FastScrollRecyclerView largeListRecyclerView, @NonNull SearchField largeListSearchField) {
        this.rootView = rootView;
        this.largeListCustomOtherCaption = largeListCustomOtherCaption;
        this.largeListCustomOtherEntry = largeListCustomOtherEntry;
        this.largeListNoResults = largeListNoResults;
        this.largeListRecyclerView = largeListRecyclerView;
        this.largeListSearchField = largeListSearchField;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLargeListSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLargeListSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_large_list_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLargeListSelectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.large_list_custom_other_caption;
            TextView largeListCustomOtherCaption = ViewBindings.findChildViewById(rootView, id);
            if (largeListCustomOtherCaption == null) {
                break missingId;
            }

            id = R.id.large_list_custom_other_entry;
            MultiInLineTextEntry largeListCustomOtherEntry = ViewBindings.findChildViewById(rootView, id);
            if (largeListCustomOtherEntry == null) {
                break missingId;
            }

            id = R.id.large_list_no_results;
            TextView largeListNoResults = ViewBindings.findChildViewById(rootView, id);
            if (largeListNoResults == null) {
                break missingId;
            }

            id = R.id.large_list_recycler_view;
            FastScrollRecyclerView largeListRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (largeListRecyclerView == null) {
                break missingId;
            }

            id = R.id.large_list_search_field;
            SearchField largeListSearchField = ViewBindings.findChildViewById(rootView, id);
            if (largeListSearchField == null) {
                break missingId;
            }

            return new ActivityLargeListSelectionBinding((LinearLayout) rootView, largeListCustomOtherCaption, largeListCustomOtherEntry, largeListNoResults, largeListRecyclerView, largeListSearchField);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

