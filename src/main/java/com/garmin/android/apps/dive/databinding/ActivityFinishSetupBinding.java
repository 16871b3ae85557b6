package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** View binding of layout/activity_finish_setup.xml, as the view-binding generator writes it. */
public final class ActivityFinishSetupBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView finishSetupCompleteText;

    @NonNull
    public final LinearLayout finishSetupLayout;

    @NonNull
    public final LinearProgressIndicator finishSetupProgress;

    @NonNull
    public final RecyclerView finishSetupRecyclerView;

    @NonNull
    public final TextView finishSetupTitle;

    public ActivityFinishSetupBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView finishSetupCompleteText, @NonNull LinearLayout finishSetupLayout,
            @NonNull LinearProgressIndicator finishSetupProgress,
            @NonNull RecyclerView finishSetupRecyclerView, @NonNull TextView finishSetupTitle) {
        this.rootView = rootView;
        this.finishSetupCompleteText = finishSetupCompleteText;
        this.finishSetupLayout = finishSetupLayout;
        this.finishSetupProgress = finishSetupProgress;
        this.finishSetupRecyclerView = finishSetupRecyclerView;
        this.finishSetupTitle = finishSetupTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFinishSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFinishSetupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_finish_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFinishSetupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.finish_setup_complete_text;
            TextView finishSetupCompleteText = ViewBindings.findChildViewById(rootView, id);
            if (finishSetupCompleteText == null) {
                break missingId;
            }
            id = R.id.finish_setup_layout;
            LinearLayout finishSetupLayout = ViewBindings.findChildViewById(rootView, id);
            if (finishSetupLayout == null) {
                break missingId;
            }
            id = R.id.finish_setup_progress;
            LinearProgressIndicator finishSetupProgress = ViewBindings.findChildViewById(rootView, id);
            if (finishSetupProgress == null) {
                break missingId;
            }
            id = R.id.finish_setup_recycler_view;
            RecyclerView finishSetupRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (finishSetupRecyclerView == null) {
                break missingId;
            }
            id = R.id.finish_setup_title;
            TextView finishSetupTitle = ViewBindings.findChildViewById(rootView, id);
            if (finishSetupTitle == null) {
                break missingId;
            }
            return new ActivityFinishSetupBinding((NestedScrollView) rootView, finishSetupCompleteText,
                    finishSetupLayout, finishSetupProgress, finishSetupRecyclerView, finishSetupTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
