package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/view_edit_dive_log_chips.xml, as the view-binding generator writes it. */
public final class ViewEditDiveLogChipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView editFenveTixChipsFrequentlyRecyclerView;

    @NonNull
    public final TextView editFenveTixChipsFrequentlyUsed;

    @NonNull
    public final RecyclerView editFenveTixChipsRecyclerView;

    @NonNull
    public final TextView editFenveTixChipsTitle;

    private ViewEditDiveLogChipsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView editFenveTixChipsFrequentlyRecyclerView, @NonNull TextView editFenveTixChipsFrequentlyUsed, @NonNull RecyclerView editFenveTixChipsRecyclerView, @NonNull TextView editFenveTixChipsTitle) {
        this.rootView = rootView;
        this.editFenveTixChipsFrequentlyRecyclerView = editFenveTixChipsFrequentlyRecyclerView;
        this.editFenveTixChipsFrequentlyUsed = editFenveTixChipsFrequentlyUsed;
        this.editFenveTixChipsRecyclerView = editFenveTixChipsRecyclerView;
        this.editFenveTixChipsTitle = editFenveTixChipsTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEditDiveLogChipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEditDiveLogChipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_edit_dive_log_chips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEditDiveLogChipsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.edit_fenve_tix_chips_frequently_recycler_view;
            RecyclerView editFenveTixChipsFrequentlyRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (editFenveTixChipsFrequentlyRecyclerView == null) {
                break missingId;
            }

            id = R.id.edit_fenve_tix_chips_frequently_used;
            TextView editFenveTixChipsFrequentlyUsed = ViewBindings.findChildViewById(rootView, id);
            if (editFenveTixChipsFrequentlyUsed == null) {
                break missingId;
            }

            id = R.id.edit_fenve_tix_chips_recycler_view;
            RecyclerView editFenveTixChipsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (editFenveTixChipsRecyclerView == null) {
                break missingId;
            }

            id = R.id.edit_fenve_tix_chips_title;
            TextView editFenveTixChipsTitle = ViewBindings.findChildViewById(rootView, id);
            if (editFenveTixChipsTitle == null) {
                break missingId;
            }

            return new ViewEditDiveLogChipsBinding((LinearLayout) rootView, editFenveTixChipsFrequentlyRecyclerView, editFenveTixChipsFrequentlyUsed, editFenveTixChipsRecyclerView, editFenveTixChipsTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
