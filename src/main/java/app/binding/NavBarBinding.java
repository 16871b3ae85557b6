/*
 * Holds a ConstraintLayout root, a ComposeView and a TsbBottomNavBar, tagged with a layout variant
 * number. One constructor takes the variant explicitly and the other fixes it at 1. getRoot
 * returns rootView on every branch.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garmin.android.apps.dive.ui.tsb.TsbBottomNavBar;

public final class NavBarBinding implements ViewBinding {

    // Layout variant; every variant uses the same root.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final TsbBottomNavBar bottomNavBar;

    /**
     * Here bottomNavBar comes before composeView, and the caller chooses the variant.
     */
    public NavBarBinding(@NonNull ConstraintLayout rootView, @NonNull TsbBottomNavBar bottomNavBar,
            @NonNull ComposeView composeView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.bottomNavBar = bottomNavBar;
        this.composeView = composeView;
    }

    /**
     * This overload takes composeView before bottomNavBar and always records variant 1. The
     * differing types keep a wrong argument order from compiling.
     */
    public NavBarBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView,
            @NonNull TsbBottomNavBar bottomNavBar) {
        this.variant = 1;
        this.rootView = rootView;
        this.composeView = composeView;
        this.bottomNavBar = bottomNavBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        switch (variant) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            default:
                return rootView;
        }
    }

}
