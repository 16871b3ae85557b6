/*
 * Inflates the sequence_step layout with no parent and binds five required children: a title
 * TextView, an icon ImageView, two navigation Buttons and an instruction TextView. The labeled
 * block runs the lookups in a fixed order and breaks out at the first null, so only the first
 * absent child is reported. The constructor then wraps the views in a holder whose getRoot returns
 * the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmin.android.apps.dive.R;

public final class ConstraintTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView subtitleText;

    public ConstraintTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView titleText, @NonNull ImageView iconImage,
            @NonNull Button primaryButton, @NonNull Button secondaryButton,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintTextBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent means the root gets no layout parameters from a container and is not
        // attached anywhere. The caller must add getRoot to a parent itself.
        View rootView = inflater.inflate(R.layout.sequence_step, null, false);
        int id;
        missingId: {
            id = R.id.step_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.step_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // primaryButton is bound to nav_back_button and secondaryButton to nav_next_button,
            // while subtitleText below comes from step_instruction. The field names differ from
            // the ids.
            id = R.id.nav_back_button;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.nav_next_button;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.step_instruction;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new ConstraintTextBinding((ConstraintLayout) rootView, titleText, iconImage,
                    primaryButton, secondaryButton, subtitleText);
        }
        // Reached only through a break, with id holding the id whose lookup returned null. For
        // example, it holds step_icon when the title was found but the icon was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
