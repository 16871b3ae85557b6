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

/** View binding of layout/view_multi_entry_row.xml, as the view-binding generator writes it. */
public final class ViewMultiEntryRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView multiEntryRowCaption;

    @NonNull
    public final MultiInLineTextEntry multiEntryRowMultiLineEdit;

    private ViewMultiEntryRowBinding(@NonNull LinearLayout rootView, @NonNull TextView multiEntryRowCaption, @NonNull MultiInLineTextEntry multiEntryRowMultiLineEdit) {
        this.rootView = rootView;
        this.multiEntryRowCaption = multiEntryRowCaption;
        this.multiEntryRowMultiLineEdit = multiEntryRowMultiLineEdit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMultiEntryRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMultiEntryRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_multi_entry_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMultiEntryRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.multi_entry_row_caption;
            TextView multiEntryRowCaption = ViewBindings.findChildViewById(rootView, id);
            if (multiEntryRowCaption == null) {
                break missingId;
            }

            id = R.id.multi_entry_row_multi_line_edit;
            MultiInLineTextEntry multiEntryRowMultiLineEdit = ViewBindings.findChildViewById(rootView, id);
            if (multiEntryRowMultiLineEdit == null) {
                break missingId;
            }

            return new ViewMultiEntryRowBinding((LinearLayout) rootView, multiEntryRowCaption, multiEntryRowMultiLineEdit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
