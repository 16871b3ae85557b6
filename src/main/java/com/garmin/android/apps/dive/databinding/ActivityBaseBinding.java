package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.google.android.material.appbar.AppBarLayout;

/** View binding of layout/activity_base.xml, as the view-binding generator writes it. */
public final class ActivityBaseBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CoordinatorLayout bannerContainerBottom;

    @NonNull
    public final CoordinatorLayout bannerContainerTop;

    @NonNull
    public final ConstraintLayout baseLayout;

    @NonNull
    public final ComposeView composeOverlay;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final Toolbar toolbar;

    public ActivityBaseBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull CoordinatorLayout bannerContainerBottom,
            @NonNull CoordinatorLayout bannerContainerTop, @NonNull ConstraintLayout baseLayout,
            @NonNull ComposeView composeOverlay, @NonNull FrameLayout contentFrame,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bannerContainerBottom = bannerContainerBottom;
        this.bannerContainerTop = bannerContainerTop;
        this.baseLayout = baseLayout;
        this.composeOverlay = composeOverlay;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.banner_container_bottom;
            CoordinatorLayout bannerContainerBottom = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainerBottom == null) {
                break missingId;
            }

            id = R.id.banner_container_top;
            CoordinatorLayout bannerContainerTop = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainerTop == null) {
                break missingId;
            }

            id = R.id.base_layout;
            ConstraintLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
            if (baseLayout == null) {
                break missingId;
            }

            id = R.id.compose_overlay;
            ComposeView composeOverlay = ViewBindings.findChildViewById(rootView, id);
            if (composeOverlay == null) {
                break missingId;
            }

            id = R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityBaseBinding((FrameLayout) rootView, appBar, bannerContainerBottom,
                    bannerContainerTop, baseLayout, composeOverlay, contentFrame, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
