package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/activity_feedback.xml, as the view-binding generator writes it. */
public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button feedbackActionButton;

    @NonNull
    public final LinearLayout feedbackOptionsLayout;

    @NonNull
    public final TextView feedbackPrompt;

    @NonNull
    public final ImageView feedbackGreatImage;

    @NonNull
    public final LinearLayout feedbackGreatLayout;

    @NonNull
    public final ImageView feedbackOkImage;

    @NonNull
    public final LinearLayout feedbackOkLayout;

    @NonNull
    public final ImageView feedbackBadImage;

    @NonNull
    public final LinearLayout feedbackBadLayout;

    @NonNull
    public final Button feedbackSecondaryButton;

    public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull Button feedbackActionButton, @NonNull LinearLayout feedbackOptionsLayout, @NonNull TextView feedbackPrompt, @NonNull ImageView feedbackGreatImage, @NonNull LinearLayout feedbackGreatLayout, @NonNull ImageView feedbackOkImage, @NonNull LinearLayout feedbackOkLayout, @NonNull ImageView feedbackBadImage, @NonNull LinearLayout feedbackBadLayout, @NonNull Button feedbackSecondaryButton) {
        this.rootView = rootView;
        this.feedbackActionButton = feedbackActionButton;
        this.feedbackOptionsLayout = feedbackOptionsLayout;
        this.feedbackPrompt = feedbackPrompt;
        this.feedbackGreatImage = feedbackGreatImage;
        this.feedbackGreatLayout = feedbackGreatLayout;
        this.feedbackOkImage = feedbackOkImage;
        this.feedbackOkLayout = feedbackOkLayout;
        this.feedbackBadImage = feedbackBadImage;
        this.feedbackBadLayout = feedbackBadLayout;
        this.feedbackSecondaryButton = feedbackSecondaryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.feedback_action_button;
            Button feedbackActionButton = ViewBindings.findChildViewById(rootView, id);
            if (feedbackActionButton == null) {
                break missingId;
            }

            id = R.id.feedback_options_layout;
            LinearLayout feedbackOptionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (feedbackOptionsLayout == null) {
                break missingId;
            }

            id = R.id.feedback_prompt;
            TextView feedbackPrompt = ViewBindings.findChildViewById(rootView, id);
            if (feedbackPrompt == null) {
                break missingId;
            }

            id = R.id.feedback_great_image;
            ImageView feedbackGreatImage = ViewBindings.findChildViewById(rootView, id);
            if (feedbackGreatImage == null) {
                break missingId;
            }

            id = R.id.feedback_great_layout;
            LinearLayout feedbackGreatLayout = ViewBindings.findChildViewById(rootView, id);
            if (feedbackGreatLayout == null) {
                break missingId;
            }

            id = R.id.feedback_ok_image;
            ImageView feedbackOkImage = ViewBindings.findChildViewById(rootView, id);
            if (feedbackOkImage == null) {
                break missingId;
            }

            id = R.id.feedback_ok_layout;
            LinearLayout feedbackOkLayout = ViewBindings.findChildViewById(rootView, id);
            if (feedbackOkLayout == null) {
                break missingId;
            }

            id = R.id.feedback_bad_image;
            ImageView feedbackBadImage = ViewBindings.findChildViewById(rootView, id);
            if (feedbackBadImage == null) {
                break missingId;
            }

            id = R.id.feedback_bad_layout;
            LinearLayout feedbackBadLayout = ViewBindings.findChildViewById(rootView, id);
            if (feedbackBadLayout == null) {
                break missingId;
            }

            id = R.id.feedback_secondary_button;
            Button feedbackSecondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (feedbackSecondaryButton == null) {
                break missingId;
            }

            return new ActivityFeedbackBinding((ConstraintLayout) rootView, feedbackActionButton, feedbackOptionsLayout, feedbackPrompt, feedbackGreatImage, feedbackGreatLayout, feedbackOkImage, feedbackOkLayout, feedbackBadImage, feedbackBadLayout, feedbackSecondaryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

