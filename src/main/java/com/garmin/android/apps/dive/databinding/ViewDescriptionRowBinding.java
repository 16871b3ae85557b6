package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/view_description_row.xml, as the view-binding generator writes it. */
public final class ViewDescriptionRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView descriptionRowText;

    private ViewDescriptionRowBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionRowText) {
        this.rootView = rootView;
        this.descriptionRowText = descriptionRowText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDescriptionRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDescriptionRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_description_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDescriptionRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.description_row_text;
            TextView descriptionRowText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionRowText == null) {
                break missingId;
            }

            return new ViewDescriptionRowBinding((LinearLayout) rootView, descriptionRowText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
