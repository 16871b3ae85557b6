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

/** View binding of layout/view_icon_row.xml, as the view-binding generator writes it. */
public final class ViewIconRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconRowIcon;

    @NonNull
    public final TextView iconRowText;

    @NonNull
    public final LinearLayout viewIconRow;

    private ViewIconRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconRowIcon, @NonNull TextView iconRowText, @NonNull LinearLayout viewIconRow) {
        this.rootView = rootView;
        this.iconRowIcon = iconRowIcon;
        this.iconRowText = iconRowText;
        this.viewIconRow = viewIconRow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewIconRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewIconRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_icon_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewIconRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icon_row_icon;
            ImageView iconRowIcon = ViewBindings.findChildViewById(rootView, id);
            if (iconRowIcon == null) {
                break missingId;
            }

            id = R.id.icon_row_text;
            TextView iconRowText = ViewBindings.findChildViewById(rootView, id);
            if (iconRowText == null) {
                break missingId;
            }

            LinearLayout viewIconRow = (LinearLayout) rootView;
            return new ViewIconRowBinding((LinearLayout) rootView, iconRowIcon, iconRowText, viewIconRow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
