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

/** View binding of layout/view_edit_notes_row.xml, as the view-binding generator writes it. */
public final class ViewEditNotesRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView editNotesRowCaption;

    @NonNull
    public final MultiInLineTextEntry editNotesRowMultiLineEdit;

    private ViewEditNotesRowBinding(@NonNull LinearLayout rootView, @NonNull TextView editNotesRowCaption, @NonNull MultiInLineTextEntry editNotesRowMultiLineEdit) {
        this.rootView = rootView;
        this.editNotesRowCaption = editNotesRowCaption;
        this.editNotesRowMultiLineEdit = editNotesRowMultiLineEdit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEditNotesRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEditNotesRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_edit_notes_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEditNotesRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.edit_notes_row_caption;
            TextView editNotesRowCaption = ViewBindings.findChildViewById(rootView, id);
            if (editNotesRowCaption == null) {
                break missingId;
            }

            id = R.id.edit_notes_row_multi_line_edit;
            MultiInLineTextEntry editNotesRowMultiLineEdit = ViewBindings.findChildViewById(rootView, id);
            if (editNotesRowMultiLineEdit == null) {
                break missingId;
            }

            return new ViewEditNotesRowBinding((LinearLayout) rootView, editNotesRowCaption, editNotesRowMultiLineEdit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
