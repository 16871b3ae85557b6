package app.binding;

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
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/device_back_up.xml, as the view-binding generator writes it. */
public final class DeviceBackUpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final LinearLayout primarySection;

    @NonNull
    public final ImageView deviceImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView deviceNameText;

    @NonNull
    public final TextView lastSyncText;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final Button backupButton;

    @NonNull
    public final Button skipBackupButton;

    @NonNull
    public final Button nextButton;

    public DeviceBackUpBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ProgressBar progress, @NonNull LinearLayout primarySection, @NonNull ImageView deviceImage, @NonNull TextView titleText, @NonNull TextView subtitle, @NonNull TextView deviceNameText, @NonNull TextView lastSyncText, @NonNull ComposeView composeView, @NonNull Button backupButton, @NonNull Button skipBackupButton, @NonNull Button nextButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.progress = progress;
        this.primarySection = primarySection;
        this.deviceImage = deviceImage;
        this.titleText = titleText;
        this.subtitle = subtitle;
        this.deviceNameText = deviceNameText;
        this.lastSyncText = lastSyncText;
        this.composeView = composeView;
        this.backupButton = backupButton;
        this.skipBackupButton = skipBackupButton;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceBackUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceBackUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.device_back_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceBackUpBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.primary_section;
            LinearLayout primarySection = ViewBindings.findChildViewById(rootView, id);
            if (primarySection == null) {
                break missingId;
            }

            id = R.id.device_image;
            ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
            if (deviceImage == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.device_name_text;
            TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameText == null) {
                break missingId;
            }

            id = R.id.last_sync_text;
            TextView lastSyncText = ViewBindings.findChildViewById(rootView, id);
            if (lastSyncText == null) {
                break missingId;
            }

            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.backup_button;
            Button backupButton = ViewBindings.findChildViewById(rootView, id);
            if (backupButton == null) {
                break missingId;
            }

            id = R.id.skip_backup_button;
            Button skipBackupButton = ViewBindings.findChildViewById(rootView, id);
            if (skipBackupButton == null) {
                break missingId;
            }

            id = R.id.next_button;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            return new DeviceBackUpBinding((LinearLayout) rootView, toolbar, progress, primarySection, deviceImage, titleText, subtitle, deviceNameText, lastSyncText, composeView, backupButton, skipBackupButton, nextButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
