package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garmin.android.apps.dive.ui.devicesetup.PairingDevicePhoto;
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar;

/**
 * Views of pairing_2_layout, as PairingLayout looks them up.
 */
public final class ActivityTsbBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView connectedDescription;
    public final PairingDevicePhoto devicePhoto;
    public final Button negativeButton;
    public final Button positiveButton;
    public final ProgressBar progressBar;
    public final Button replacementButton;
    public final Button replaceDeviceSkipButton;
    public final ImageView statusIcon;
    public final PairingToolbar titleToolbar;
    public final TextView toolbarTitleText;

    public ActivityTsbBinding(ConstraintLayout rootView, TextView connectedDescription, PairingDevicePhoto devicePhoto,
                              Button negativeButton, Button positiveButton, ProgressBar progressBar,
                              Button replacementButton, Button replaceDeviceSkipButton, ImageView statusIcon,
                              PairingToolbar titleToolbar, TextView toolbarTitleText) {
        this.rootView = rootView;
        this.connectedDescription = connectedDescription;
        this.devicePhoto = devicePhoto;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.progressBar = progressBar;
        this.replacementButton = replacementButton;
        this.replaceDeviceSkipButton = replaceDeviceSkipButton;
        this.statusIcon = statusIcon;
        this.titleToolbar = titleToolbar;
        this.toolbarTitleText = toolbarTitleText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
