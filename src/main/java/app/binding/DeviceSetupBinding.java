package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.devicesetup.PairingDevicePhoto;
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar;

/** View binding of layout/device_setup.xml, as the view-binding generator writes it. */
public final class DeviceSetupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PairingDevicePhoto photo;

    @NonNull
    public final RecyclerView authMod4;

    @NonNull
    public final Button authMod5;

    @NonNull
    public final PairingToolbar phone4;

    public DeviceSetupBinding(@NonNull ConstraintLayout rootView, @NonNull PairingDevicePhoto photo, @NonNull RecyclerView authMod4, @NonNull Button authMod5, @NonNull PairingToolbar phone4) {
        this.rootView = rootView;
        this.photo = photo;
        this.authMod4 = authMod4;
        this.authMod5 = authMod5;
        this.phone4 = phone4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceSetupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.device_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceSetupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.device_setup_title;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.device_setup_photo;
            PairingDevicePhoto photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.device_setup_list;
            RecyclerView authMod4 = ViewBindings.findChildViewById(rootView, id);
            if (authMod4 == null) {
                break missingId;
            }

            id = R.id.device_setup_scroll;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.device_setup_message;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.device_setup_button;
            Button authMod5 = ViewBindings.findChildViewById(rootView, id);
            if (authMod5 == null) {
                break missingId;
            }

            id = R.id.device_setup_toolbar;
            PairingToolbar phone4 = ViewBindings.findChildViewById(rootView, id);
            if (phone4 == null) {
                break missingId;
            }

            return new DeviceSetupBinding((ConstraintLayout) rootView, photo, authMod4, authMod5, phone4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
