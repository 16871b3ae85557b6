package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/view_expandable_row.xml, as the view-binding generator writes it. */
public final class ViewExpandableRowBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View clickArea;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView expandableRowArrowIcon;

    @NonNull
    public final ComposeView composeView;

    public ViewExpandableRowBinding(@NonNull View rootView, @NonNull View clickArea, @NonNull ImageView icon, @NonNull TextView title, @NonNull ImageView expandableRowArrowIcon, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.clickArea = clickArea;
        this.icon = icon;
        this.title = title;
        this.expandableRowArrowIcon = expandableRowArrowIcon;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewExpandableRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_expandable_row, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewExpandableRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.click_area;
            View clickArea = ViewBindings.findChildViewById(rootView, id);
            if (clickArea == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.expandable_row_arrow_icon;
            ImageView expandableRowArrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (expandableRowArrowIcon == null) {
                break missingId;
            }

            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            return new ViewExpandableRowBinding(rootView, clickArea, icon, title, expandableRowArrowIcon, composeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

