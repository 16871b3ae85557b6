/*
 * Holds the views of a CoordinatorLayout screen: a nested OverlayBinding, a LinearLayout, a
 * TsbRadarContainerView, a ComposeView, and three FloatingActionButtons named zoomInButton,
 * zoomOutButton and centerButton. Every view is passed to the constructor, which only stores it.
 * There is no inflate or bind here.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import overlay.OverlayBinding;

import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * overlay is a nested OverlayBinding, not a View. getRoot returns only the CoordinatorLayout.
 */
public final class RadarBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Views under this nested binding are held by it rather than as fields of this class.
     */
    @NonNull
    public final OverlayBinding overlay;

    @NonNull
    public final LinearLayout controlsLayout;

    @NonNull
    public final TsbRadarContainerView radarView;

    @NonNull
    public final FloatingActionButton zoomInButton;

    @NonNull
    public final FloatingActionButton zoomOutButton;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final FloatingActionButton centerButton;

    /**
     * The three FloatingActionButton parameters share a type, so passing them in the wrong order
     * still compiles and puts a button in the wrong field. zoomInButton, zoomOutButton and
     * centerButton come fifth, sixth and eighth.
     */
    public RadarBinding(@NonNull CoordinatorLayout rootView, @NonNull OverlayBinding overlay,
            @NonNull LinearLayout controlsLayout, @NonNull TsbRadarContainerView radarView,
            @NonNull FloatingActionButton zoomInButton,
            @NonNull FloatingActionButton zoomOutButton, @NonNull ComposeView composeView,
            @NonNull FloatingActionButton centerButton) {
        this.rootView = rootView;
        this.overlay = overlay;
        this.controlsLayout = controlsLayout;
        this.radarView = radarView;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.composeView = composeView;
        this.centerButton = centerButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
