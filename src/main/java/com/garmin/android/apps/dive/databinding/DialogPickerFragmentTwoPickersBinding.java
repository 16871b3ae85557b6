package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/dialog_picker_fragment_two_pickers.xml, as the view-binding generator writes it. */
public final class DialogPickerFragmentTwoPickersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NumberPicker tertiary;

    @NonNull
    public final TextView secondary;

    public DialogPickerFragmentTwoPickersBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker tertiary, @NonNull TextView secondary) {
        this.rootView = rootView;
        this.tertiary = tertiary;
        this.secondary = secondary;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPickerFragmentTwoPickersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPickerFragmentTwoPickersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_picker_fragment_two_pickers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPickerFragmentTwoPickersBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tertiary;
            NumberPicker tertiary = ViewBindings.findChildViewById(rootView, id);
            if (tertiary == null) {
                break missingId;
            }
            id = R.id.secondary;
            TextView secondary = ViewBindings.findChildViewById(rootView, id);
            if (secondary == null) {
                break missingId;
            }
            return new DialogPickerFragmentTwoPickersBinding((LinearLayout) rootView, tertiary, secondary);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
