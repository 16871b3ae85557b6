/*
 * Holds a ConstraintLayout root and one Button, both passed in through the constructor, and
 * getRoot returns that root. Nothing here inflates a layout or looks up an id, so the caller must
 * supply both views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    public ButtonLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
