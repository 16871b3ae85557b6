package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.garmin.android.apps.dive.R;

/** View binding of layout/fragment_device_pairing.xml, as the view-binding generator writes it. */
public final class FragmentDevicePairingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView devicePairingTitle;

    @NonNull
    public final TextView devicePairingPrimaryLabel;

    @NonNull
    public final LottieAnimationView devicePairingLottieAnim;

    @NonNull
    public final ImageView devicePairingSecondaryImage;

    @NonNull
    public final ProgressBar devicePairingProgressBar;

    @NonNull
    public final Button devicePairingPrimaryButton;

    @NonNull
    public final Button devicePairingPrimaryButtonLinkStyle;

    @NonNull
    public final Button devicePairingSecondaryButton;

    @NonNull
    public final Button devicePairingSecondaryButtonLinkStyle;

    public FragmentDevicePairingBinding(@NonNull LinearLayout rootView, @NonNull TextView devicePairingTitle, @NonNull TextView devicePairingPrimaryLabel, @NonNull LottieAnimationView devicePairingLottieAnim, @NonNull ImageView devicePairingSecondaryImage, @NonNull ProgressBar devicePairingProgressBar, @NonNull Button devicePairingPrimaryButton, @NonNull Button devicePairingPrimaryButtonLinkStyle, @NonNull Button devicePairingSecondaryButton, @NonNull Button devicePairingSecondaryButtonLinkStyle) {
        this.rootView = rootView;
        this.devicePairingTitle = devicePairingTitle;
        this.devicePairingPrimaryLabel = devicePairingPrimaryLabel;
        this.devicePairingLottieAnim = devicePairingLottieAnim;
        this.devicePairingSecondaryImage = devicePairingSecondaryImage;
        this.devicePairingProgressBar = devicePairingProgressBar;
        this.devicePairingPrimaryButton = devicePairingPrimaryButton;
        this.devicePairingPrimaryButtonLinkStyle = devicePairingPrimaryButtonLinkStyle;
        this.devicePairingSecondaryButton = devicePairingSecondaryButton;
        this.devicePairingSecondaryButtonLinkStyle = devicePairingSecondaryButtonLinkStyle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDevicePairingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDevicePairingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_device_pairing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDevicePairingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.device_pairing_title;
            TextView devicePairingTitle = ViewBindings.findChildViewById(rootView, id);
            if (devicePairingTitle == null) {
                break missingId;
            }

            id = R.id.device_pairing_primary_label;
            TextView devicePairingPrimaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (devicePairingPrimaryLabel == null) {
                break missingId;
            }

            id = R.id.device_pairing_lottie_anim;
            LottieAnimationView devicePairingLottieAnim = ViewBindings.findChildViewById(rootView, id);
            if (devicePairingLottieAnim == null) {
                break missingId;
            }

            id = R.id.device_pairing_secondary_image;
            ImageView devicePairingSecondaryImage = ViewBindings.findChildViewById(rootView, id);
            if (devicePairingSecondaryImage == null) {
                break missingId;
            }

            id = R.id.device_pairing_progress_bar;
            ProgressBar devicePairingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (devicePairingProgressBar == null) {
                break missingId;
            }

            id = R.id.device_pairing_primary_button;
            Button devicePairingPrimaryButton = ViewBindings.findChildViewById(rootView, id);
            if (devicePairingPrimaryButton == null) {
                break missingId;
            }

            id = R.id.device_pairing_primary_button_link_style;
            Button devicePairingPrimaryButtonLinkStyle = ViewBindings.findChildViewById(rootView, id);
            if (devicePairingPrimaryButtonLinkStyle == null) {
                break missingId;
            }

            id = R.id.device_pairing_secondary_button;
            Button devicePairingSecondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (devicePairingSecondaryButton == null) {
                break missingId;
            }

            id = R.id.device_pairing_secondary_button_link_style;
            Button devicePairingSecondaryButtonLinkStyle = ViewBindings.findChildViewById(rootView, id);
            if (devicePairingSecondaryButtonLinkStyle == null) {
                break missingId;
            }

            return new FragmentDevicePairingBinding((LinearLayout) rootView, devicePairingTitle, devicePairingPrimaryLabel, devicePairingLottieAnim, devicePairingSecondaryImage, devicePairingProgressBar, devicePairingPrimaryButton, devicePairingPrimaryButtonLinkStyle, devicePairingSecondaryButton, devicePairingSecondaryButtonLinkStyle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
