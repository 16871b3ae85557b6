package databinding;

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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar;

/** View binding of layout/tsb_base_setup.xml, as the view-binding generator writes it. */
public final class TsbBaseSetupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeView tsbBaseSetupHeaderCompose;

    @NonNull
    public final LinearLayout tsbBaseSetupHeaderLayout;

    @NonNull
    public final ComposeView tsbBaseSetupContentCompose;

    @NonNull
    public final LinearLayout tsbBaseSetupContentLayout;

    @NonNull
    public final ConstraintLayout tsbBaseSetupLayout;

    @NonNull
    public final LottieAnimationView tsbBaseSetupAnimation;

    @NonNull
    public final Button tsbBaseSetupPrimaryButton;

    @NonNull
    public final Button tsbBaseSetupLinkButton;

    @NonNull
    public final ImageView tsbBaseSetupImage;

    @NonNull
    public final TextView tsbBaseSetupMessage;

    @NonNull
    public final ProgressBar tsbBaseSetupProgress;

    @NonNull
    public final FragmentContainerView tsbBaseSetupFragmentContainer;

    @NonNull
    public final Button tsbBaseSetupBottomButton;

    @NonNull
    public final Button tsbBaseSetupBottomLinkButton;

    @NonNull
    public final ImageView tsbBaseSetupIcon;

    @NonNull
    public final Button tsbBaseSetupSecondaryButton;

    @NonNull
    public final TextView tsbBaseSetupTitle;

    @NonNull
    public final PairingToolbar tsbBaseSetupToolbar;

    @NonNull
    public final LottieAnimationView tsbBaseSetupLoadingAnimation;

    public TsbBaseSetupBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView tsbBaseSetupHeaderCompose, @NonNull LinearLayout tsbBaseSetupHeaderLayout, @NonNull ComposeView tsbBaseSetupContentCompose, @NonNull LinearLayout tsbBaseSetupContentLayout, @NonNull ConstraintLayout tsbBaseSetupLayout, @NonNull LottieAnimationView tsbBaseSetupAnimation, @NonNull Button tsbBaseSetupPrimaryButton, @NonNull Button tsbBaseSetupLinkButton, @NonNull ImageView tsbBaseSetupImage, @NonNull TextView tsbBaseSetupMessage, @NonNull ProgressBar tsbBaseSetupProgress, @NonNull FragmentContainerView tsbBaseSetupFragmentContainer, @NonNull Button tsbBaseSetupBottomButton, @NonNull Button tsbBaseSetupBottomLinkButton, @NonNull ImageView tsbBaseSetupIcon, @NonNull Button tsbBaseSetupSecondaryButton, @NonNull TextView tsbBaseSetupTitle, @NonNull PairingToolbar tsbBaseSetupToolbar, @NonNull LottieAnimationView tsbBaseSetupLoadingAnimation) {
        this.rootView = rootView;
        this.tsbBaseSetupHeaderCompose = tsbBaseSetupHeaderCompose;
        this.tsbBaseSetupHeaderLayout = tsbBaseSetupHeaderLayout;
        this.tsbBaseSetupContentCompose = tsbBaseSetupContentCompose;
        this.tsbBaseSetupContentLayout = tsbBaseSetupContentLayout;
        this.tsbBaseSetupLayout = tsbBaseSetupLayout;
        this.tsbBaseSetupAnimation = tsbBaseSetupAnimation;
        this.tsbBaseSetupPrimaryButton = tsbBaseSetupPrimaryButton;
        this.tsbBaseSetupLinkButton = tsbBaseSetupLinkButton;
        this.tsbBaseSetupImage = tsbBaseSetupImage;
        this.tsbBaseSetupMessage = tsbBaseSetupMessage;
        this.tsbBaseSetupProgress = tsbBaseSetupProgress;
        this.tsbBaseSetupFragmentContainer = tsbBaseSetupFragmentContainer;
        this.tsbBaseSetupBottomButton = tsbBaseSetupBottomButton;
        this.tsbBaseSetupBottomLinkButton = tsbBaseSetupBottomLinkButton;
        this.tsbBaseSetupIcon = tsbBaseSetupIcon;
        this.tsbBaseSetupSecondaryButton = tsbBaseSetupSecondaryButton;
        this.tsbBaseSetupTitle = tsbBaseSetupTitle;
        this.tsbBaseSetupToolbar = tsbBaseSetupToolbar;
        this.tsbBaseSetupLoadingAnimation = tsbBaseSetupLoadingAnimation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TsbBaseSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TsbBaseSetupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tsb_base_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TsbBaseSetupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tsb_base_setup_barrier;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.tsb_base_setup_header_compose;
            ComposeView tsbBaseSetupHeaderCompose = ViewBindings.findChildViewById(rootView, id);
            if (tsbBaseSetupHeaderCompose == null) {
                break missingId;
            }

            id = R.id.tsb_base_setup_header_layout;
            LinearLayout tsbBaseSetupHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (tsbBaseSetupHeaderLayout == null) {
                break missingId;
            }

            id = R.id.tsb_base_setup_content_compose;
            ComposeView tsbBaseSetupContentCompose = ViewBindings.findChildViewById(rootView, id);
            if (tsbBaseSetupContentCompose == null) {
                break missingId;
            }

            id = R.id.tsb_base_setup_content_layout;
            LinearLayout tsbBaseSetupContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (tsbBaseSetupContentLayout == null) {
                break missingId;
            }

            id = R.id.tsb_base_setup_bottom_barrier;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.tsb_base_setup_text_layout;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.tsb_base_setup_animation;
            LottieAnimationView tsbBaseSetupAnimation = ViewBindings.findChildViewById(rootView, id);
            if (tsbBaseSetupAnimation == null) {
                break missingId;
            }

            id = R.id.tsb_base_setup_primary_button;
            Button tsbBaseSetupPrimaryButton = ViewBindings.findChildViewById(rootView, id);
            if (tsbBaseSetupPrimaryButton == null) {
                break missingId;
            }

            id = R.id.tsb_base_setup_link_button;
            Button tsbBaseSetupLinkButton = ViewBindings.findChildViewById(rootView, id);
            if (tsbBaseSetupLinkButton == null) {
                break missingId;
            }

            id = R.id.tsb_base_setup_image;
            ImageView tsbBaseSetupImage = ViewBindings.findChildViewById(rootView, id);
            if (tsbBaseSetupImage == null) {
                break missingId;
            }

            id = R.id.tsb_base_setup_message;
            TextView tsbBaseSetupMessage = ViewBindings.findChildViewById(rootView, id);
            if (tsbBaseSetupMessage == null) {
                break missingId;
            }

            id = R.id.tsb_base_setup_progress;
            ProgressBar tsbBaseSetupProgress = ViewBindings.findChildViewById(rootView, id);
            if (tsbBaseSetupProgress == null) {
                break missingId;
            }

            id = R.id.tsb_base_setup_fragment_container;
            FragmentContainerView tsbBaseSetupFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (tsbBaseSetupFragmentContainer == null) {
                break missingId;
            }

            id = R.id.tsb_base_setup_bottom_button;
            Button tsbBaseSetupBottomButton = ViewBindings.findChildViewById(rootView, id);
            if (tsbBaseSetupBottomButton == null) {
                break missingId;
            }

            id = R.id.tsb_base_setup_bottom_link_barrier;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.tsb_base_setup_bottom_link_button;
            Button tsbBaseSetupBottomLinkButton = ViewBindings.findChildViewById(rootView, id);
            if (tsbBaseSetupBottomLinkButton == null) {
                break missingId;
            }

            id = R.id.tsb_base_setup_icon;
            ImageView tsbBaseSetupIcon = ViewBindings.findChildViewById(rootView, id);
            if (tsbBaseSetupIcon == null) {
                break missingId;
            }

            id = R.id.tsb_base_setup_secondary_button;
            Button tsbBaseSetupSecondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (tsbBaseSetupSecondaryButton == null) {
                break missingId;
            }

            id = R.id.tsb_base_setup_title;
            TextView tsbBaseSetupTitle = ViewBindings.findChildViewById(rootView, id);
            if (tsbBaseSetupTitle == null) {
                break missingId;
            }

            id = R.id.tsb_base_setup_toolbar;
            PairingToolbar tsbBaseSetupToolbar = ViewBindings.findChildViewById(rootView, id);
            if (tsbBaseSetupToolbar == null) {
                break missingId;
            }

            id = R.id.tsb_base_setup_loading_animation;
            LottieAnimationView tsbBaseSetupLoadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (tsbBaseSetupLoadingAnimation == null) {
                break missingId;
            }

            return new TsbBaseSetupBinding((ConstraintLayout) rootView, tsbBaseSetupHeaderCompose, tsbBaseSetupHeaderLayout, tsbBaseSetupContentCompose, tsbBaseSetupContentLayout, (ConstraintLayout) rootView, tsbBaseSetupAnimation, tsbBaseSetupPrimaryButton, tsbBaseSetupLinkButton, tsbBaseSetupImage, tsbBaseSetupMessage, tsbBaseSetupProgress, tsbBaseSetupFragmentContainer, tsbBaseSetupBottomButton, tsbBaseSetupBottomLinkButton, tsbBaseSetupIcon, tsbBaseSetupSecondaryButton, tsbBaseSetupTitle, tsbBaseSetupToolbar, tsbBaseSetupLoadingAnimation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
