package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/view_tsb_diver_card.xml, as the view-binding generator writes it. */
public final class ViewTsbDiverCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView alertText;

    @NonNull
    public final TextView depthText;

    @NonNull
    public final TextView diverName;

    @NonNull
    public final ImageView favoriteButton;

    @NonNull
    public final TextView freshnessText;

    @NonNull
    public final ImageView moreActions;

    @NonNull
    public final EditText nameEdit;

    @NonNull
    public final ComposeView preDiveCheck;

    public ViewTsbDiverCardBinding(@NonNull LinearLayout rootView, @NonNull TextView alertText,
            @NonNull TextView depthText, @NonNull TextView diverName,
            @NonNull ImageView favoriteButton, @NonNull TextView freshnessText,
            @NonNull ImageView moreActions, @NonNull EditText nameEdit,
            @NonNull ComposeView preDiveCheck) {
        this.rootView = rootView;
        this.alertText = alertText;
        this.depthText = depthText;
        this.diverName = diverName;
        this.favoriteButton = favoriteButton;
        this.freshnessText = freshnessText;
        this.moreActions = moreActions;
        this.nameEdit = nameEdit;
        this.preDiveCheck = preDiveCheck;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTsbDiverCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTsbDiverCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_tsb_diver_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTsbDiverCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.alert_text;
            TextView alertText = ViewBindings.findChildViewById(rootView, id);
            if (alertText == null) {
                break missingId;
            }
            id = R.id.depth_text;
            TextView depthText = ViewBindings.findChildViewById(rootView, id);
            if (depthText == null) {
                break missingId;
            }
            id = R.id.diver_name;
            TextView diverName = ViewBindings.findChildViewById(rootView, id);
            if (diverName == null) {
                break missingId;
            }
            id = R.id.favorite_button;
            ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
            if (favoriteButton == null) {
                break missingId;
            }
            id = R.id.freshness_text;
            TextView freshnessText = ViewBindings.findChildViewById(rootView, id);
            if (freshnessText == null) {
                break missingId;
            }
            id = R.id.more_actions;
            ImageView moreActions = ViewBindings.findChildViewById(rootView, id);
            if (moreActions == null) {
                break missingId;
            }
            id = R.id.name_edit;
            EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
            if (nameEdit == null) {
                break missingId;
            }
            id = R.id.pre_dive_check;
            ComposeView preDiveCheck = ViewBindings.findChildViewById(rootView, id);
            if (preDiveCheck == null) {
                break missingId;
            }
            return new ViewTsbDiverCardBinding((LinearLayout) rootView, alertText, depthText,
                    diverName, favoriteButton, freshnessText, moreActions, nameEdit, preDiveCheck);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
