package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/dialog_onboarding_complete_later.xml, as the view-binding generator writes it. */
public final class DialogOnboardingCompleteLaterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView deviceImageView;

    @NonNull
    public final TextView onboardingCompleteLaterText;

    @NonNull
    public final Button okButton;

    public DialogOnboardingCompleteLaterBinding(@NonNull LinearLayout rootView, @NonNull ImageView deviceImageView, @NonNull TextView onboardingCompleteLaterText, @NonNull Button okButton) {
        this.rootView = rootView;
        this.deviceImageView = deviceImageView;
        this.onboardingCompleteLaterText = onboardingCompleteLaterText;
        this.okButton = okButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOnboardingCompleteLaterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOnboardingCompleteLaterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_onboarding_complete_later, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOnboardingCompleteLaterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.onboarding_complete_later_device_image;
            ImageView deviceImageView = ViewBindings.findChildViewById(rootView, id);
            if (deviceImageView == null) {
                break missingId;
            }

            id = R.id.onboarding_complete_later_text;
            TextView onboardingCompleteLaterText = ViewBindings.findChildViewById(rootView, id);
            if (onboardingCompleteLaterText == null) {
                break missingId;
            }

            id = R.id.onboarding_complete_later_ok_button;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            return new DialogOnboardingCompleteLaterBinding((LinearLayout) rootView, deviceImageView, onboardingCompleteLaterText, okButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
