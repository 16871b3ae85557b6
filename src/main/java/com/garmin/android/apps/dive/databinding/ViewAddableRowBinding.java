package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/view_addable_row.xml, as the view-binding generator writes it. */
public final class ViewAddableRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView addableRowReorderIcon;

    private ViewAddableRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView addableRowReorderIcon) {
        this.rootView = rootView;
        this.addableRowReorderIcon = addableRowReorderIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAddableRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAddableRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_addable_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAddableRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.addable_row_reorder_icon;
            ImageView addableRowReorderIcon = ViewBindings.findChildViewById(rootView, id);
            if (addableRowReorderIcon == null) {
                break missingId;
            }

            return new ViewAddableRowBinding((LinearLayout) rootView, addableRowReorderIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
