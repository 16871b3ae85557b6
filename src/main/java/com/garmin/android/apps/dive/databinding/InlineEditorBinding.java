package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleImageRow;

/** View binding of layout/inline_editor.xml (a merge layout), as the view-binding generator writes it. */
public final class InlineEditorBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView inLineEditCharacterCountInLine;

    @NonNull
    public final TextView inLineEditCharacterCountUnder;

    @NonNull
    public final ImageView inLineEditClearButton;

    @NonNull
    public final AutoCompleteTextView inLineEditEditText;

    @NonNull
    public final ImageView inLineEditExistingEntryCheckmark;

    @NonNull
    public final ImageTitleSubtitleImageRow inLineEditExistingEntryRow;

    @NonNull
    public final ConstraintLayout inLineEditNewEntryRow;

    public InlineEditorBinding(@NonNull View rootView, @NonNull TextView inLineEditCharacterCountInLine,
            @NonNull TextView inLineEditCharacterCountUnder, @NonNull ImageView inLineEditClearButton,
            @NonNull AutoCompleteTextView inLineEditEditText, @NonNull ImageView inLineEditExistingEntryCheckmark,
            @NonNull ImageTitleSubtitleImageRow inLineEditExistingEntryRow, @NonNull ConstraintLayout inLineEditNewEntryRow) {
        this.rootView = rootView;
        this.inLineEditCharacterCountInLine = inLineEditCharacterCountInLine;
        this.inLineEditCharacterCountUnder = inLineEditCharacterCountUnder;
        this.inLineEditClearButton = inLineEditClearButton;
        this.inLineEditEditText = inLineEditEditText;
        this.inLineEditExistingEntryCheckmark = inLineEditExistingEntryCheckmark;
        this.inLineEditExistingEntryRow = inLineEditExistingEntryRow;
        this.inLineEditNewEntryRow = inLineEditNewEntryRow;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InlineEditorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.inline_editor, parent);
        return bind(parent);
    }

    @NonNull
    public static InlineEditorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.inLineEditCharacterCountInLine;
            TextView inLineEditCharacterCountInLine = ViewBindings.findChildViewById(rootView, id);
            if (inLineEditCharacterCountInLine == null) {
                break missingId;
            }
            id = R.id.inLineEditCharacterCountUnder;
            TextView inLineEditCharacterCountUnder = ViewBindings.findChildViewById(rootView, id);
            if (inLineEditCharacterCountUnder == null) {
                break missingId;
            }
            id = R.id.inLineEditClearButton;
            ImageView inLineEditClearButton = ViewBindings.findChildViewById(rootView, id);
            if (inLineEditClearButton == null) {
                break missingId;
            }
            id = R.id.inLineEditEditText;
            AutoCompleteTextView inLineEditEditText = ViewBindings.findChildViewById(rootView, id);
            if (inLineEditEditText == null) {
                break missingId;
            }
            id = R.id.inLineEditExistingEntryCheckmark;
            ImageView inLineEditExistingEntryCheckmark = ViewBindings.findChildViewById(rootView, id);
            if (inLineEditExistingEntryCheckmark == null) {
                break missingId;
            }
            id = R.id.inLineEditExistingEntryRow;
            ImageTitleSubtitleImageRow inLineEditExistingEntryRow = ViewBindings.findChildViewById(rootView, id);
            if (inLineEditExistingEntryRow == null) {
                break missingId;
            }
            id = R.id.inLineEditNewEntryRow;
            ConstraintLayout inLineEditNewEntryRow = ViewBindings.findChildViewById(rootView, id);
            if (inLineEditNewEntryRow == null) {
                break missingId;
            }
            return new InlineEditorBinding(rootView, inLineEditCharacterCountInLine, inLineEditCharacterCountUnder,
                    inLineEditClearButton, inLineEditEditText, inLineEditExistingEntryCheckmark,
                    inLineEditExistingEntryRow, inLineEditNewEntryRow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
