package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.profile.devices.software.DeviceUpdateStatusView;

/** View binding of layout/activity_ble_update.xml, as the view-binding generator writes it. */
public final class UpdateBleSoftwareContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DeviceUpdateStatusView softwareUpdateStatus;

    @NonNull
    public final Button tertiaryButton;

    public UpdateBleSoftwareContentBinding(@NonNull ConstraintLayout rootView, @NonNull DeviceUpdateStatusView softwareUpdateStatus, @NonNull Button tertiaryButton) {
        this.rootView = rootView;
        this.softwareUpdateStatus = softwareUpdateStatus;
        this.tertiaryButton = tertiaryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateBleSoftwareContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdateBleSoftwareContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ble_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateBleSoftwareContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.software_update_status;
            DeviceUpdateStatusView softwareUpdateStatus = ViewBindings.findChildViewById(rootView, id);
            if (softwareUpdateStatus == null) {
                break missingId;
            }

            id = R.id.tertiary_button;
            Button tertiaryButton = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryButton == null) {
                break missingId;
            }

            return new UpdateBleSoftwareContentBinding((ConstraintLayout) rootView, softwareUpdateStatus, tertiaryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
