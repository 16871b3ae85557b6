package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/view_edit_list_header.xml, as the view-binding generator writes it. */
public final class ViewEditListHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView viewEditListHeaderButton;

    @NonNull
    public final FrameLayout viewEditListHeaderButtonLayout;

    private ViewEditListHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView viewEditListHeaderButton, @NonNull FrameLayout viewEditListHeaderButtonLayout) {
        this.rootView = rootView;
        this.viewEditListHeaderButton = viewEditListHeaderButton;
        this.viewEditListHeaderButtonLayout = viewEditListHeaderButtonLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEditListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEditListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_edit_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEditListHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.view_edit_list_header_button;
            TextView viewEditListHeaderButton = ViewBindings.findChildViewById(rootView, id);
            if (viewEditListHeaderButton == null) {
                break missingId;
            }

            id = R.id.view_edit_list_header_button_layout;
            FrameLayout viewEditListHeaderButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewEditListHeaderButtonLayout == null) {
                break missingId;
            }

            return new ViewEditListHeaderBinding((LinearLayout) rootView, viewEditListHeaderButton, viewEditListHeaderButtonLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
