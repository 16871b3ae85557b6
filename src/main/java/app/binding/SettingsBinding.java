package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar;

/** View binding of layout/settings_base.xml, as the view-binding generator writes it. */
public final class SettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PairingToolbar toolbar;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final Button skipButton;

    @NonNull
    public final ProgressBar loadingView;

    public SettingsBinding(@NonNull LinearLayout rootView, @NonNull PairingToolbar toolbar, @NonNull ComposeView composeView, @NonNull Button saveButton,
            @NonNull TextView headerText, @NonNull Button nextButton, @NonNull Button skipButton,
            @NonNull ProgressBar loadingView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.composeView = composeView;
        this.saveButton = saveButton;
        this.headerText = headerText;
        this.nextButton = nextButton;
        this.skipButton = skipButton;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            PairingToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.save_button;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.header_text;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.next_button;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.skip_button;
            Button skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = R.id.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            return new SettingsBinding((LinearLayout) rootView, toolbar, composeView, saveButton, headerText, nextButton,
                    skipButton, loadingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
