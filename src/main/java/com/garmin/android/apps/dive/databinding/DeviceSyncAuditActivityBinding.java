package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/device_sync_audit_activity.xml, as the view-binding generator writes it. */
public final class DeviceSyncAuditActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView usernameValueView;

    @NonNull
    public final TextView appVersionValueView;

    @NonNull
    public final TextView garminDeviceInfoValueView;

    @NonNull
    public final Button prevContainerButton;

    @NonNull
    public final Button nextContainerButton;

    public DeviceSyncAuditActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView usernameValueView, @NonNull TextView appVersionValueView, @NonNull TextView garminDeviceInfoValueView, @NonNull Button prevContainerButton, @NonNull Button nextContainerButton) {
        this.rootView = rootView;
        this.usernameValueView = usernameValueView;
        this.appVersionValueView = appVersionValueView;
        this.garminDeviceInfoValueView = garminDeviceInfoValueView;
        this.prevContainerButton = prevContainerButton;
        this.nextContainerButton = nextContainerButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceSyncAuditActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceSyncAuditActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.device_sync_audit_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceSyncAuditActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.sync_audit_username_value_view;
            TextView usernameValueView = ViewBindings.findChildViewById(rootView, id);
            if (usernameValueView == null) {
                break missingId;
            }

            id = R.id.sync_audit_app_version_value_view;
            TextView appVersionValueView = ViewBindings.findChildViewById(rootView, id);
            if (appVersionValueView == null) {
                break missingId;
            }

            id = R.id.sync_audit_device_info_value_view;
            TextView garminDeviceInfoValueView = ViewBindings.findChildViewById(rootView, id);
            if (garminDeviceInfoValueView == null) {
                break missingId;
            }

            id = R.id.sync_audit_prev_container_button;
            Button prevContainerButton = ViewBindings.findChildViewById(rootView, id);
            if (prevContainerButton == null) {
                break missingId;
            }

            id = R.id.sync_audit_next_container_button;
            Button nextContainerButton = ViewBindings.findChildViewById(rootView, id);
            if (nextContainerButton == null) {
                break missingId;
            }

            return new DeviceSyncAuditActivityBinding((LinearLayout) rootView, usernameValueView, appVersionValueView, garminDeviceInfoValueView, prevContainerButton, nextContainerButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
