package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/activity_generic_selection.xml, as the view-binding generator writes it. */
public final class ActivityGenericSelectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView genericSelectionList;

    public ActivityGenericSelectionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView genericSelectionList) {
        this.rootView = rootView;
        this.genericSelectionList = genericSelectionList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGenericSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGenericSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_generic_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGenericSelectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.generic_selection_list;
            RecyclerView genericSelectionList = ViewBindings.findChildViewById(rootView, id);
            if (genericSelectionList == null) {
                break missingId;
            }

            return new ActivityGenericSelectionBinding((LinearLayout) rootView, genericSelectionList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

