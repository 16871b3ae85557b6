package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/fragment_reminder_card.xml, as the view-binding generator writes it. */
public final class ReminderCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button tertiaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final Button primaryButton;

    public ReminderCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button tertiaryButton, @NonNull Button secondaryButton, @NonNull TextView messageText, @NonNull Button primaryButton) {
        this.rootView = rootView;
        this.tertiaryButton = tertiaryButton;
        this.secondaryButton = secondaryButton;
        this.messageText = messageText;
        this.primaryButton = primaryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReminderCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReminderCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_reminder_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReminderCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.reminder_card_dismiss_button;
            Button tertiaryButton = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryButton == null) {
                break missingId;
            }

            id = R.id.reminder_card_later_button;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.reminder_card_message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.reminder_card_positive_button;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            return new ReminderCardBinding((ConstraintLayout) rootView, tertiaryButton, secondaryButton, messageText, primaryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
