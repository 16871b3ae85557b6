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
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineTextEntry;

/** View binding of layout/view_video_row.xml, as the view-binding generator writes it. */
public final class ViewVideoRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView videoRowCaption;

    @NonNull
    public final MultiInLineTextEntry videoRowMultiLineEdit;

    private ViewVideoRowBinding(@NonNull LinearLayout rootView, @NonNull TextView videoRowCaption, @NonNull MultiInLineTextEntry videoRowMultiLineEdit) {
        this.rootView = rootView;
        this.videoRowCaption = videoRowCaption;
        this.videoRowMultiLineEdit = videoRowMultiLineEdit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVideoRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVideoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_video_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVideoRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.video_row_caption;
            TextView videoRowCaption = ViewBindings.findChildViewById(rootView, id);
            if (videoRowCaption == null) {
                break missingId;
            }

            id = R.id.video_row_multi_line_edit;
            MultiInLineTextEntry videoRowMultiLineEdit = ViewBindings.findChildViewById(rootView, id);
            if (videoRowMultiLineEdit == null) {
                break missingId;
            }

            return new ViewVideoRowBinding((LinearLayout) rootView, videoRowCaption, videoRowMultiLineEdit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
