package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.garmin.android.apps.dive.R;

/** View binding of layout/onboarding_step_value_setting_fragment.xml, as the view-binding generator writes it. */
public final class OnboardingStepValueSettingFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final EditText valueEditText;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final EditText hoursEditText;

    @NonNull
    public final EditText minutesEditText;

    public OnboardingStepValueSettingFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView descriptionView, @NonNull LottieAnimationView animationView, @NonNull LinearLayout firstLayout, @NonNull EditText valueEditText, @NonNull Button actionButton, @NonNull LinearLayout secondLayout, @NonNull EditText hoursEditText, @NonNull EditText minutesEditText) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.animationView = animationView;
        this.firstLayout = firstLayout;
        this.valueEditText = valueEditText;
        this.actionButton = actionButton;
        this.secondLayout = secondLayout;
        this.hoursEditText = hoursEditText;
        this.minutesEditText = minutesEditText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingStepValueSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingStepValueSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.onboarding_step_value_setting_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingStepValueSettingFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.description_view;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            id = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.first_layout;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.value_edit_text;
            EditText valueEditText = ViewBindings.findChildViewById(rootView, id);
            if (valueEditText == null) {
                break missingId;
            }

            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.second_layout;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.hours_edit_text;
            EditText hoursEditText = ViewBindings.findChildViewById(rootView, id);
            if (hoursEditText == null) {
                break missingId;
            }

            id = R.id.minutes_edit_text;
            EditText minutesEditText = ViewBindings.findChildViewById(rootView, id);
            if (minutesEditText == null) {
                break missingId;
            }

            return new OnboardingStepValueSettingFragmentBinding((LinearLayout) rootView, titleView, descriptionView, animationView, firstLayout, valueEditText, actionButton, secondLayout, hoursEditText, minutesEditText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
