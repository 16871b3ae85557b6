package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/dec_widget_graphic.xml, as the view-binding generator writes it. */
public final class DecWidgetGraphicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView divestatusBackground;

    @NonNull
    public final ImageView divestatusGraphic;

    @NonNull
    public final TextView divestatusText;

    public DecWidgetGraphicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView divestatusBackground, @NonNull ImageView divestatusGraphic, @NonNull TextView divestatusText) {
        this.rootView = rootView;
        this.divestatusBackground = divestatusBackground;
        this.divestatusGraphic = divestatusGraphic;
        this.divestatusText = divestatusText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DecWidgetGraphicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DecWidgetGraphicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dec_widget_graphic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DecWidgetGraphicBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.divestatus_background;
            ImageView divestatusBackground = ViewBindings.findChildViewById(rootView, id);
            if (divestatusBackground == null) {
                break missingId;
            }

            id = R.id.divestatus_graphic;
            ImageView divestatusGraphic = ViewBindings.findChildViewById(rootView, id);
            if (divestatusGraphic == null) {
                break missingId;
            }

            id = R.id.divestatus_text;
            TextView divestatusText = ViewBindings.findChildViewById(rootView, id);
            if (divestatusText == null) {
                break missingId;
            }

            return new DecWidgetGraphicBinding((ConstraintLayout) rootView, divestatusBackground, divestatusGraphic, divestatusText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

