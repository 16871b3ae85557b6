package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar;

/** View binding of layout/fragment_qr_scan.xml, as the view-binding generator writes it. */
public final class FragmentQrScanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView qrScanDescription;

    @NonNull
    public final TextView qrScanErrorDescription;

    @NonNull
    public final ImageView qrScanErrorImage;

    @NonNull
    public final Button qrScanPrimaryButton;

    @NonNull
    public final Button qrScanSecondaryButton;

    @NonNull
    public final PairingToolbar qrScanToolbar;

    public FragmentQrScanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView qrScanDescription, @NonNull TextView qrScanErrorDescription, @NonNull ImageView qrScanErrorImage, @NonNull Button qrScanPrimaryButton, @NonNull Button qrScanSecondaryButton, @NonNull PairingToolbar qrScanToolbar) {
        this.rootView = rootView;
        this.qrScanDescription = qrScanDescription;
        this.qrScanErrorDescription = qrScanErrorDescription;
        this.qrScanErrorImage = qrScanErrorImage;
        this.qrScanPrimaryButton = qrScanPrimaryButton;
        this.qrScanSecondaryButton = qrScanSecondaryButton;
        this.qrScanToolbar = qrScanToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQrScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQrScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_qr_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQrScanBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.qr_scan_description;
            TextView qrScanDescription = ViewBindings.findChildViewById(rootView, id);
            if (qrScanDescription == null) {
                break missingId;
            }

            id = R.id.qr_scan_error_description;
            TextView qrScanErrorDescription = ViewBindings.findChildViewById(rootView, id);
            if (qrScanErrorDescription == null) {
                break missingId;
            }

            id = R.id.qr_scan_error_image;
            ImageView qrScanErrorImage = ViewBindings.findChildViewById(rootView, id);
            if (qrScanErrorImage == null) {
                break missingId;
            }

            id = R.id.qr_scan_primary_button;
            Button qrScanPrimaryButton = ViewBindings.findChildViewById(rootView, id);
            if (qrScanPrimaryButton == null) {
                break missingId;
            }

            id = R.id.qr_scan_secondary_button;
            Button qrScanSecondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (qrScanSecondaryButton == null) {
                break missingId;
            }

            id = R.id.qr_scan_toolbar;
            PairingToolbar qrScanToolbar = ViewBindings.findChildViewById(rootView, id);
            if (qrScanToolbar == null) {
                break missingId;
            }

            id = R.id.qr_scan_widget;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            return new FragmentQrScanBinding((ConstraintLayout) rootView, qrScanDescription, qrScanErrorDescription, qrScanErrorImage, qrScanPrimaryButton, qrScanSecondaryButton, qrScanToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
