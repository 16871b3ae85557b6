/*
 * Inflates or binds the constraint_recycler_button layout, which must hold a RecyclerView and a
 * Button. The one-argument inflate uses no parent and no attaching. The three-argument one
 * inflates detached, optionally adds the root to parent, then calls bind. bind checks
 * recycler_view first and button second, and throws with the resource name of whichever check
 * failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

public final class ConstraintRecyclerButtonBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button button;

    public ConstraintRecyclerButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull Button button) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintRecyclerButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to take layout parameters from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintRecyclerButtonBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.constraint_recycler_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintRecyclerButtonBinding bind(@NonNull View rootView) {
        // id starts at recycler_view and changes to button only once the RecyclerView is found.
        // That way the shared throw at the end names the right id on both failure paths; when only
        // the button is absent, the message names button.
        int id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                return new ConstraintRecyclerButtonBinding((ConstraintLayout) rootView, recyclerView, button);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
