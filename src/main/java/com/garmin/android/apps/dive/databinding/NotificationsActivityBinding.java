package com.garmin.android.apps.dive.databinding;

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
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow;
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow;

/** View binding of layout/notifications_activity.xml, as the view-binding generator writes it. */
public final class NotificationsActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToggleButtonRow notificationsAllowPushRow;

    @NonNull
    public final ToggleButtonRow notificationsServiceRemindersRow;

    @NonNull
    public final ToggleButtonRow notificationsCertificationRenewalRow;

    @NonNull
    public final TextView nmiView;

    @NonNull
    public final TextView cmiView;

    @NonNull
    public final TitleSubtitleRow settingsButton;

    @NonNull
    public final LinearLayout notificationsEnabledLayout;

    @NonNull
    public final LinearLayout reminderTogglesLayout;

    @NonNull
    public final LinearLayout notificationsDisabledLayout;

    public NotificationsActivityBinding(@NonNull LinearLayout rootView, @NonNull ToggleButtonRow notificationsAllowPushRow, @NonNull ToggleButtonRow notificationsServiceRemindersRow, @NonNull ToggleButtonRow notificationsCertificationRenewalRow, @NonNull TextView nmiView, @NonNull TextView cmiView, @NonNull TitleSubtitleRow settingsButton, @NonNull LinearLayout notificationsEnabledLayout, @NonNull LinearLayout reminderTogglesLayout, @NonNull LinearLayout notificationsDisabledLayout) {
        this.rootView = rootView;
        this.notificationsAllowPushRow = notificationsAllowPushRow;
        this.notificationsServiceRemindersRow = notificationsServiceRemindersRow;
        this.notificationsCertificationRenewalRow = notificationsCertificationRenewalRow;
        this.nmiView = nmiView;
        this.cmiView = cmiView;
        this.settingsButton = settingsButton;
        this.notificationsEnabledLayout = notificationsEnabledLayout;
        this.reminderTogglesLayout = reminderTogglesLayout;
        this.notificationsDisabledLayout = notificationsDisabledLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.notifications_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationsActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.notifications_allow_push_row;
            ToggleButtonRow notificationsAllowPushRow = ViewBindings.findChildViewById(rootView, id);
            if (notificationsAllowPushRow == null) {
                break missingId;
            }

            id = R.id.notifications_service_reminders_row;
            ToggleButtonRow notificationsServiceRemindersRow = ViewBindings.findChildViewById(rootView, id);
            if (notificationsServiceRemindersRow == null) {
                break missingId;
            }

            id = R.id.notifications_certification_renewal_row;
            ToggleButtonRow notificationsCertificationRenewalRow = ViewBindings.findChildViewById(rootView, id);
            if (notificationsCertificationRenewalRow == null) {
                break missingId;
            }

            id = R.id.notifications_nmi_view;
            TextView nmiView = ViewBindings.findChildViewById(rootView, id);
            if (nmiView == null) {
                break missingId;
            }

            id = R.id.notifications_cmi_view;
            TextView cmiView = ViewBindings.findChildViewById(rootView, id);
            if (cmiView == null) {
                break missingId;
            }

            id = R.id.notifications_settings_button;
            TitleSubtitleRow settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }

            id = R.id.notifications_enabled_layout;
            LinearLayout notificationsEnabledLayout = ViewBindings.findChildViewById(rootView, id);
            if (notificationsEnabledLayout == null) {
                break missingId;
            }

            id = R.id.reminder_toggles_layout;
            LinearLayout reminderTogglesLayout = ViewBindings.findChildViewById(rootView, id);
            if (reminderTogglesLayout == null) {
                break missingId;
            }

            id = R.id.notifications_disabled_layout;
            LinearLayout notificationsDisabledLayout = ViewBindings.findChildViewById(rootView, id);
            if (notificationsDisabledLayout == null) {
                break missingId;
            }

            return new NotificationsActivityBinding((LinearLayout) rootView, notificationsAllowPushRow, notificationsServiceRemindersRow, notificationsCertificationRenewalRow, nmiView, cmiView, settingsButton, notificationsEnabledLayout, reminderTogglesLayout, notificationsDisabledLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
