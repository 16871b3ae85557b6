package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of layout/activity_main.xml, as the view-binding generator writes it. */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView mainBottomNavBar;

    @NonNull
    public final FrameLayout mainContainer;

    public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView mainBottomNavBar, @NonNull FrameLayout mainContainer) {
        this.rootView = rootView;
        this.mainBottomNavBar = mainBottomNavBar;
        this.mainContainer = mainContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.main_bottom_nav_bar;
            BottomNavigationView mainBottomNavBar = ViewBindings.findChildViewById(rootView, id);
            if (mainBottomNavBar == null) {
                break missingId;
            }

            id = R.id.main_container;
            FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            return new ActivityMainBinding((ConstraintLayout) rootView, mainBottomNavBar, mainContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

