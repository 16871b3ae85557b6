package viewbindings;

import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar;

/**
 * View binding of the different-device screen: the toolbar, the scan start button and the two
 * pairing texts.
 */
public final class DifferentDeviceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PairingToolbar toolbar;

    @NonNull
    public final Button scanStartOption;

    @NonNull
    public final TextView pairingHeader;

    @NonNull
    public final TextView pairingText;

    public DifferentDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull PairingToolbar toolbar,
            @NonNull Button scanStartOption, @NonNull TextView pairingHeader, @NonNull TextView pairingText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.scanStartOption = scanStartOption;
        this.pairingHeader = pairingHeader;
        this.pairingText = pairingText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
