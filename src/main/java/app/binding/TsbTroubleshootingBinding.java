package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar;

/** View binding of layout/tsb_troubleshooting.xml, as the view-binding generator writes it. */
public final class TsbTroubleshootingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView header;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView retryButton;

    @NonNull
    public final PairingToolbar toolbar;

    public TsbTroubleshootingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView header, @NonNull RecyclerView list, @NonNull TextView retryButton, @NonNull PairingToolbar toolbar) {
        this.rootView = rootView;
        this.icon = icon;
        this.header = header;
        this.list = list;
        this.retryButton = retryButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TsbTroubleshootingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TsbTroubleshootingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tsb_troubleshooting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TsbTroubleshootingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tsb_troubleshooting_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tsb_troubleshooting_content;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.tsb_troubleshooting_header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.tsb_troubleshooting_list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.tsb_troubleshooting_scroll;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.tsb_troubleshooting_retry_button;
            TextView retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.tsb_troubleshooting_toolbar;
            PairingToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new TsbTroubleshootingBinding((ConstraintLayout) rootView, icon, header, list, retryButton, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
