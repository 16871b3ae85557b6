/*
 * Inflates the setup_buttons layout and binds its three required children: a ComposeView, a cancel
 * Button and a confirm Button. The three-argument inflate delegates to the two-argument one. That
 * method inflates against the parent without attaching, looks each child up in order, and stops at
 * the first absent id with a NullPointerException naming it. Attaching, when requested, happens
 * only after every lookup has succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmin.android.apps.dive.R;

public final class ConstraintButtonsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    public ConstraintButtonsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ComposeView composeView, @NonNull Button firstButton,
            @NonNull Button secondButton) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ConstraintButtonsBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            // The root is added here rather than by the inflater, so a binding whose lookups threw
            // never reaches the parent.
            parent.addView(binding.rootView);
        }
        return binding;
    }

    @NonNull
    public static ConstraintButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Passing parent with attachToRoot false lets the inflater take layout parameters from the
        // parent while leaving the new tree detached.
        View rootView = inflater.inflate(R.layout.setup_buttons, parent, false);
        int id;
        missingId: {
            id = R.id.compose_composable;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            // firstButton is bound to button_cancel and secondButton, below, to button_confirm.
            // The field names don't carry those roles.
            id = R.id.button_cancel;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.button_confirm;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            return new ConstraintButtonsBinding((ConstraintLayout) rootView, composeView,
                    firstButton, secondButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
