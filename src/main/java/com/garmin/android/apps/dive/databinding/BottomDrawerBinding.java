package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/bottom_drawer.xml, as the view-binding generator writes it. */
public final class BottomDrawerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout drawerContentView;

    @NonNull
    public final ConstraintLayout drawerView;

    @NonNull
    public final ImageView drawerHandle;

    @NonNull
    public final Space drawerSpace;

    public BottomDrawerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout drawerContentView, @NonNull ConstraintLayout drawerView, @NonNull ImageView drawerHandle, @NonNull Space drawerSpace) {
        this.rootView = rootView;
        this.drawerContentView = drawerContentView;
        this.drawerView = drawerView;
        this.drawerHandle = drawerHandle;
        this.drawerSpace = drawerSpace;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomDrawerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomDrawerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.drawerContentView;
            FrameLayout drawerContentView = ViewBindings.findChildViewById(rootView, id);
            if (drawerContentView == null) {
                break missingId;
            }

            id = R.id.drawerView;
            ConstraintLayout drawerView = ViewBindings.findChildViewById(rootView, id);
            if (drawerView == null) {
                break missingId;
            }

            id = R.id.drawer_handle;
            ImageView drawerHandle = ViewBindings.findChildViewById(rootView, id);
            if (drawerHandle == null) {
                break missingId;
            }

            id = R.id.drawer_space;
            Space drawerSpace = ViewBindings.findChildViewById(rootView, id);
            if (drawerSpace == null) {
                break missingId;
            }

            return new BottomDrawerBinding((FrameLayout) rootView, drawerContentView, drawerView, drawerHandle, drawerSpace);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

