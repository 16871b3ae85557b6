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

/** View binding of layout/dialog_picker_fragment_three_pickers.xml, as the view-binding generator writes it. */
public final class DialogPickerFragmentThreePickersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NumberPicker wholePicker;

    @NonNull
    public final NumberPicker tenthPicker;

    public DialogPickerFragmentThreePickersBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker wholePicker, @NonNull NumberPicker tenthPicker) {
        this.rootView = rootView;
        this.wholePicker = wholePicker;
        this.tenthPicker = tenthPicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPickerFragmentThreePickersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPickerFragmentThreePickersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_picker_fragment_three_pickers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPickerFragmentThreePickersBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.whole_picker;
            NumberPicker wholePicker = ViewBindings.findChildViewById(rootView, id);
            if (wholePicker == null) {
                break missingId;
            }
            id = R.id.tenth_picker;
            NumberPicker tenthPicker = ViewBindings.findChildViewById(rootView, id);
            if (tenthPicker == null) {
                break missingId;
            }
            return new DialogPickerFragmentThreePickersBinding((LinearLayout) rootView, wholePicker, tenthPicker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
