package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.carousel.LegacyCarouselView;
import com.garmin.android.apps.dive.ui.common.map.MapWithButtonsView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of layout/fragment_explore.xml (the Explore tab).
 */
public final class FragmentExploreBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CoordinatorLayout bottomSheetParent;

    @NonNull
    public final FloatingActionButton actionButton;

    @NonNull
    public final LegacyCarouselView carousel;

    @NonNull
    public final LinearLayout carouselContainer;

    @NonNull
    public final MapWithButtonsView mapWithButtons;

    @NonNull
    public final CoordinatorLayout sheetCoordinatorParent;

    public FragmentExploreBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout bottomSheetParent,
            @NonNull FloatingActionButton actionButton, @NonNull LegacyCarouselView carousel,
            @NonNull LinearLayout carouselContainer, @NonNull MapWithButtonsView mapWithButtons,
            @NonNull CoordinatorLayout sheetCoordinatorParent) {
        this.rootView = rootView;
        this.bottomSheetParent = bottomSheetParent;
        this.actionButton = actionButton;
        this.carousel = carousel;
        this.carouselContainer = carouselContainer;
        this.mapWithButtons = mapWithButtons;
        this.sheetCoordinatorParent = sheetCoordinatorParent;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_explore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExploreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.explore_bottom_sheet_parent;
            CoordinatorLayout bottomSheetParent = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetParent == null) {
                break missingId;
            }

            id = R.id.explore_action_button;
            FloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.explore_carousel;
            LegacyCarouselView carousel = ViewBindings.findChildViewById(rootView, id);
            if (carousel == null) {
                break missingId;
            }

            id = R.id.explore_carousel_container;
            LinearLayout carouselContainer = ViewBindings.findChildViewById(rootView, id);
            if (carouselContainer == null) {
                break missingId;
            }

            id = R.id.explore_map_with_buttons;
            MapWithButtonsView mapWithButtons = ViewBindings.findChildViewById(rootView, id);
            if (mapWithButtons == null) {
                break missingId;
            }

            CoordinatorLayout root = (CoordinatorLayout) rootView;
            return new FragmentExploreBinding(root, bottomSheetParent, actionButton, carousel,
                    carouselContainer, mapWithButtons, root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
