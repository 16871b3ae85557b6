package com.garmin.android.apps.dive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow;

/**
 * View binding of a toggle row whose root is a ToggleButtonRow; the row inflates its own children
 * (layout/toggle_button_row_view.xml), so the switch is found by the id that layout gives it.
 */
public final class ViewToggleButtonRowBinding implements ViewBinding {
    @NonNull
    private final ToggleButtonRow rootView;

    @NonNull
    public final SwitchCompat toggleButtonRowButton;

    private ViewToggleButtonRowBinding(@NonNull ToggleButtonRow rootView, @NonNull SwitchCompat toggleButtonRowButton) {
        this.rootView = rootView;
        this.toggleButtonRowButton = toggleButtonRowButton;
    }

    @Override
    @NonNull
    public ToggleButtonRow getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewToggleButtonRowBinding bind(@NonNull View rootView) {
        int id = R.id.toggle_switch;
        SwitchCompat toggleButtonRowButton = ViewBindings.findChildViewById(rootView, id);
        if (toggleButtonRowButton == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ViewToggleButtonRowBinding((ToggleButtonRow) rootView, toggleButtonRowButton);
    }
}
