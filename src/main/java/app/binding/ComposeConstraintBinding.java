package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View holder whose root is a ConstraintLayout, which getRoot returns. All three views are set
 * once in the constructor.
 */
public final class ComposeConstraintBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final ComposeView composeView;

    public ComposeConstraintBinding(@NonNull ConstraintLayout rootView,
            @NonNull CoordinatorLayout coordinator, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
