package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/activity_feedback_response.xml, as the view-binding generator writes it. */
public final class ActivityFeedbackResponseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button feedbackResponseActionButton;

    @NonNull
    public final Button feedbackResponsePrimaryButton;

    @NonNull
    public final TextView feedbackResponseTitle;

    @NonNull
    public final TextView feedbackResponseText;

    @NonNull
    public final Button feedbackResponseSecondaryButton;

    @NonNull
    public final TextView feedbackResponseSubtext;

    @NonNull
    public final ImageView feedbackResponseIcon;

    @NonNull
    public final Toolbar feedbackResponseToolbar;

    public ActivityFeedbackResponseBinding(@NonNull ConstraintLayout rootView, @NonNull Button feedbackResponseActionButton, @NonNull Button feedbackResponsePrimaryButton, @NonNull TextView feedbackResponseTitle, @NonNull TextView feedbackResponseText, @NonNull Button feedbackResponseSecondaryButton, @NonNull TextView feedbackResponseSubtext, @NonNull ImageView feedbackResponseIcon, @NonNull Toolbar feedbackResponseToolbar) {
        this.rootView = rootView;
        this.feedbackResponseActionButton = feedbackResponseActionButton;
        this.feedbackResponsePrimaryButton = feedbackResponsePrimaryButton;
        this.feedbackResponseTitle = feedbackResponseTitle;
        this.feedbackResponseText = feedbackResponseText;
        this.feedbackResponseSecondaryButton = feedbackResponseSecondaryButton;
        this.feedbackResponseSubtext = feedbackResponseSubtext;
        this.feedbackResponseIcon = feedbackResponseIcon;
        this.feedbackResponseToolbar = feedbackResponseToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackResponseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackResponseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feedback_response, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackResponseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.feedback_response_action_button;
            Button feedbackResponseActionButton = ViewBindings.findChildViewById(rootView, id);
            if (feedbackResponseActionButton == null) {
                break missingId;
            }

            id = R.id.feedback_response_primary_button;
            Button feedbackResponsePrimaryButton = ViewBindings.findChildViewById(rootView, id);
            if (feedbackResponsePrimaryButton == null) {
                break missingId;
            }

            id = R.id.feedback_response_title;
            TextView feedbackResponseTitle = ViewBindings.findChildViewById(rootView, id);
            if (feedbackResponseTitle == null) {
                break missingId;
            }

            id = R.id.feedback_response_text;
            TextView feedbackResponseText = ViewBindings.findChildViewById(rootView, id);
            if (feedbackResponseText == null) {
                break missingId;
            }

            id = R.id.feedback_response_secondary_button;
            Button feedbackResponseSecondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (feedbackResponseSecondaryButton == null) {
                break missingId;
            }

            id = R.id.feedback_response_subtext;
            TextView feedbackResponseSubtext = ViewBindings.findChildViewById(rootView, id);
            if (feedbackResponseSubtext == null) {
                break missingId;
            }

            id = R.id.feedback_response_icon;
            ImageView feedbackResponseIcon = ViewBindings.findChildViewById(rootView, id);
            if (feedbackResponseIcon == null) {
                break missingId;
            }

            id = R.id.feedback_response_toolbar;
            Toolbar feedbackResponseToolbar = ViewBindings.findChildViewById(rootView, id);
            if (feedbackResponseToolbar == null) {
                break missingId;
            }

            return new ActivityFeedbackResponseBinding((ConstraintLayout) rootView, feedbackResponseActionButton, feedbackResponsePrimaryButton, feedbackResponseTitle, feedbackResponseText, feedbackResponseSecondaryButton, feedbackResponseSubtext, feedbackResponseIcon, feedbackResponseToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

