package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.devicesetup.PairingDevicePhoto;
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar;

/** View binding of layout/fragment_device_family_scan.xml, as the view-binding generator writes it. */
public final class FragmentDeviceFamilyScanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final PairingDevicePhoto photo;

    @NonNull
    public final PairingToolbar toolbar;

    public FragmentDeviceFamilyScanBinding(@NonNull ConstraintLayout rootView, @NonNull Button button, @NonNull TextView statusText, @NonNull PairingDevicePhoto photo, @NonNull PairingToolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.statusText = statusText;
        this.photo = photo;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceFamilyScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceFamilyScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_device_family_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceFamilyScanBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.device_family_scan_button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.device_family_scan_status;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.device_family_scan_photo;
            PairingDevicePhoto photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.device_family_scan_toolbar;
            PairingToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FragmentDeviceFamilyScanBinding((ConstraintLayout) rootView, button, statusText, photo, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
