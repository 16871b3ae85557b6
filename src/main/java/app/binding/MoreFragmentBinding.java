package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleImageRow;
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleRow;
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow;

/** View binding of layout/more_fragment.xml, as the view-binding generator writes it. */
public final class MoreFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageTitleSubtitleRow aboutRow;

    @NonNull
    public final TitleSubtitleRow hiddenRow;

    @NonNull
    public final ImageTitleSubtitleRow diveReadinessRow;

    @NonNull
    public final ImageTitleSubtitleRow notificationsRow;

    @NonNull
    public final ImageTitleSubtitleRow alertsRow;

    @NonNull
    public final ImageTitleSubtitleRow unitsRow;

    @NonNull
    public final ImageTitleSubtitleRow sensorsRow;

    @NonNull
    public final TitleSubtitleRow chinaRow;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ImageTitleSubtitleRow sharingRow;

    @NonNull
    public final TitleSubtitleRow accountRow;

    @NonNull
    public final ImageTitleSubtitleRow tsbRow;

    @NonNull
    public final TitleSubtitleRow versionRow;

    @NonNull
    public final ImageTitleSubtitleImageRow profileRow;

    @NonNull
    public final ImageTitleSubtitleImageRow fenveTixRow;

    @NonNull
    public final ImageTitleSubtitleImageRow devicesRow;

    /** The TextView that MoreFragment requires first (id more_title); tsbCheck shows or hides it. */
    @NonNull
    public final TextView tsbIndicator;

    public MoreFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageTitleSubtitleRow aboutRow, @NonNull TitleSubtitleRow hiddenRow, @NonNull ImageTitleSubtitleRow diveReadinessRow, @NonNull ImageTitleSubtitleRow notificationsRow, @NonNull ImageTitleSubtitleRow alertsRow, @NonNull ImageTitleSubtitleRow unitsRow, @NonNull ImageTitleSubtitleRow sensorsRow, @NonNull TitleSubtitleRow chinaRow, @NonNull ScrollView scrollView, @NonNull ImageTitleSubtitleRow sharingRow, @NonNull TitleSubtitleRow accountRow, @NonNull ImageTitleSubtitleRow tsbRow, @NonNull TitleSubtitleRow versionRow, @NonNull ImageTitleSubtitleImageRow profileRow, @NonNull ImageTitleSubtitleImageRow fenveTixRow, @NonNull ImageTitleSubtitleImageRow devicesRow) {
        this.rootView = rootView;
        this.aboutRow = aboutRow;
        this.hiddenRow = hiddenRow;
        this.diveReadinessRow = diveReadinessRow;
        this.notificationsRow = notificationsRow;
        this.alertsRow = alertsRow;
        this.unitsRow = unitsRow;
        this.sensorsRow = sensorsRow;
        this.chinaRow = chinaRow;
        this.scrollView = scrollView;
        this.sharingRow = sharingRow;
        this.accountRow = accountRow;
        this.tsbRow = tsbRow;
        this.versionRow = versionRow;
        this.profileRow = profileRow;
        this.fenveTixRow = fenveTixRow;
        this.devicesRow = devicesRow;
        this.tsbIndicator = rootView.findViewById(R.id.more_title);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.more_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoreFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.more_about_row;
            ImageTitleSubtitleRow aboutRow = ViewBindings.findChildViewById(rootView, id);
            if (aboutRow == null) {
                break missingId;
            }

            id = R.id.more_hidden_row;
            TitleSubtitleRow hiddenRow = ViewBindings.findChildViewById(rootView, id);
            if (hiddenRow == null) {
                break missingId;
            }

            id = R.id.more_dive_readiness_row;
            ImageTitleSubtitleRow diveReadinessRow = ViewBindings.findChildViewById(rootView, id);
            if (diveReadinessRow == null) {
                break missingId;
            }

            id = R.id.more_notifications_row;
            ImageTitleSubtitleRow notificationsRow = ViewBindings.findChildViewById(rootView, id);
            if (notificationsRow == null) {
                break missingId;
            }

            id = R.id.more_alerts_row;
            ImageTitleSubtitleRow alertsRow = ViewBindings.findChildViewById(rootView, id);
            if (alertsRow == null) {
                break missingId;
            }

            id = R.id.more_units_row;
            ImageTitleSubtitleRow unitsRow = ViewBindings.findChildViewById(rootView, id);
            if (unitsRow == null) {
                break missingId;
            }

            id = R.id.more_sensors_row;
            ImageTitleSubtitleRow sensorsRow = ViewBindings.findChildViewById(rootView, id);
            if (sensorsRow == null) {
                break missingId;
            }

            id = R.id.more_china_row;
            TitleSubtitleRow chinaRow = ViewBindings.findChildViewById(rootView, id);
            if (chinaRow == null) {
                break missingId;
            }

            id = R.id.more_scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.more_sharing_row;
            ImageTitleSubtitleRow sharingRow = ViewBindings.findChildViewById(rootView, id);
            if (sharingRow == null) {
                break missingId;
            }

            id = R.id.more_account_row;
            TitleSubtitleRow accountRow = ViewBindings.findChildViewById(rootView, id);
            if (accountRow == null) {
                break missingId;
            }

            id = R.id.more_tsb_row;
            ImageTitleSubtitleRow tsbRow = ViewBindings.findChildViewById(rootView, id);
            if (tsbRow == null) {
                break missingId;
            }

            id = R.id.more_version_row;
            TitleSubtitleRow versionRow = ViewBindings.findChildViewById(rootView, id);
            if (versionRow == null) {
                break missingId;
            }

            id = R.id.more_profile_row;
            ImageTitleSubtitleImageRow profileRow = ViewBindings.findChildViewById(rootView, id);
            if (profileRow == null) {
                break missingId;
            }

            id = R.id.more_fenve_tix_row;
            ImageTitleSubtitleImageRow fenveTixRow = ViewBindings.findChildViewById(rootView, id);
            if (fenveTixRow == null) {
                break missingId;
            }

            id = R.id.more_devices_row;
            ImageTitleSubtitleImageRow devicesRow = ViewBindings.findChildViewById(rootView, id);
            if (devicesRow == null) {
                break missingId;
            }

            return new MoreFragmentBinding((LinearLayout) rootView, aboutRow, hiddenRow, diveReadinessRow, notificationsRow, alertsRow, unitsRow, sensorsRow, chinaRow, scrollView, sharingRow, accountRow, tsbRow, versionRow, profileRow, fenveTixRow, devicesRow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
