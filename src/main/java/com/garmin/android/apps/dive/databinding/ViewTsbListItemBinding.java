package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/view_tsb_list_item.xml, as the view-binding generator writes it. */
public final class ViewTsbListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView listItemChevron;

    @NonNull
    public final TextView listItemText;

    public ViewTsbListItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView listItemChevron, @NonNull TextView listItemText) {
        this.rootView = rootView;
        this.listItemChevron = listItemChevron;
        this.listItemText = listItemText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTsbListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTsbListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_tsb_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTsbListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.list_item_chevron;
            ImageView listItemChevron = ViewBindings.findChildViewById(rootView, id);
            if (listItemChevron == null) {
                break missingId;
            }
            id = R.id.list_item_text;
            TextView listItemText = ViewBindings.findChildViewById(rootView, id);
            if (listItemText == null) {
                break missingId;
            }
            return new ViewTsbListItemBinding((LinearLayout) rootView, listItemChevron,
                    listItemText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
