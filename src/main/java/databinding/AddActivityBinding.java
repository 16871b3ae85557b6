package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/add_activity.xml, as the view-binding generator writes it. */
public final class AddActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView crAddLogManual;

    @NonNull
    public final TextView crAddLogImport;

    @NonNull
    public final TextView crAddLogFile;

    @NonNull
    public final TextView crAddLogSharedDevice;

    @NonNull
    public final TextView crAddLogCheckForUpdate;

    public AddActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView crAddLogManual, @NonNull TextView crAddLogImport, @NonNull TextView crAddLogFile, @NonNull TextView crAddLogSharedDevice, @NonNull TextView crAddLogCheckForUpdate) {
        this.rootView = rootView;
        this.crAddLogManual = crAddLogManual;
        this.crAddLogImport = crAddLogImport;
        this.crAddLogFile = crAddLogFile;
        this.crAddLogSharedDevice = crAddLogSharedDevice;
        this.crAddLogCheckForUpdate = crAddLogCheckForUpdate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.add_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cr_add_log_manual;
            TextView crAddLogManual = ViewBindings.findChildViewById(rootView, id);
            if (crAddLogManual == null) {
                break missingId;
            }

            id = R.id.cr_add_log_import;
            TextView crAddLogImport = ViewBindings.findChildViewById(rootView, id);
            if (crAddLogImport == null) {
                break missingId;
            }

            id = R.id.cr_add_log_file;
            TextView crAddLogFile = ViewBindings.findChildViewById(rootView, id);
            if (crAddLogFile == null) {
                break missingId;
            }

            id = R.id.cr_add_log_shared_device;
            TextView crAddLogSharedDevice = ViewBindings.findChildViewById(rootView, id);
            if (crAddLogSharedDevice == null) {
                break missingId;
            }

            id = R.id.cr_add_log_check_for_update;
            TextView crAddLogCheckForUpdate = ViewBindings.findChildViewById(rootView, id);
            if (crAddLogCheckForUpdate == null) {
                break missingId;
            }

            return new AddActivityBinding((LinearLayout) rootView, crAddLogManual, crAddLogImport, crAddLogFile, crAddLogSharedDevice, crAddLogCheckForUpdate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
