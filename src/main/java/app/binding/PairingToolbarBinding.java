/*
 * Holds a ConstraintLayout root, a PairingToolbar and a ComposeView passed to the constructor, and
 * getRoot returns the root. No lookup happens here.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar;

public final class PairingToolbarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PairingToolbar toolbar;

    @NonNull
    public final ComposeView composeView;

    /**
     * The constructor takes composeView first and rootView second, unlike the field order. The
     * distinct types turn a swap into a compile error.
     */
    public PairingToolbarBinding(@NonNull ComposeView composeView,
            @NonNull ConstraintLayout rootView, @NonNull PairingToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
