/*
 * Binds an existing ConstraintLayout view tree. bind looks up a ComposeView and a
 * CoordinatorLayout by id under the given root, then wraps all three views in a holder with final
 * fields whose getRoot returns the root. The lookups stop at the first child that isn't found and
 * throw with that child's resource name.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmin.android.apps.dive.R;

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

    /** Binds layout/compose_constraint.xml. */
    @NonNull
    public static ComposeConstraintBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it still holds the id that failed.
        // For example, when compose_view is found but coordinator is not, the message names
        // coordinator.
        missingId: {
            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.coordinator;
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ComposeConstraintBinding((ConstraintLayout) rootView, coordinator, composeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
