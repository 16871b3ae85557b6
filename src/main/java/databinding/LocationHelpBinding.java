package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.ChevronView;

/** View binding of layout/activity_tsb_diver_location_help.xml, as the view-binding generator writes it. */
public final class LocationHelpBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView moreInfoText;

    @NonNull
    public final TextView locationUpdate;

    @NonNull
    public final ChevronView colorSample;

    @NonNull
    public final TextView colorSystem;

    @NonNull
    public final TextView brandName;

    @NonNull
    public final TextView appName;

    @NonNull
    public final TextView phoneApp;

    @NonNull
    public final TextView uncertainty;

    private LocationHelpBinding(@NonNull ScrollView rootView, @NonNull TextView moreInfoText, @NonNull TextView locationUpdate, @NonNull ChevronView colorSample, @NonNull TextView colorSystem, @NonNull TextView brandName, @NonNull TextView appName, @NonNull TextView phoneApp, @NonNull TextView uncertainty) {
        this.rootView = rootView;
        this.moreInfoText = moreInfoText;
        this.locationUpdate = locationUpdate;
        this.colorSample = colorSample;
        this.colorSystem = colorSystem;
        this.brandName = brandName;
        this.appName = appName;
        this.phoneApp = phoneApp;
        this.uncertainty = uncertainty;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_tsb_diver_location_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationHelpBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.more_info_text;
            TextView moreInfoText = ViewBindings.findChildViewById(rootView, id);
            if (moreInfoText == null) {
                break missingId;
            }
            id = R.id.location_update;
            TextView locationUpdate = ViewBindings.findChildViewById(rootView, id);
            if (locationUpdate == null) {
                break missingId;
            }
            id = R.id.color_sample;
            ChevronView colorSample = ViewBindings.findChildViewById(rootView, id);
            if (colorSample == null) {
                break missingId;
            }
            id = R.id.color_system;
            TextView colorSystem = ViewBindings.findChildViewById(rootView, id);
            if (colorSystem == null) {
                break missingId;
            }
            id = R.id.brand_name;
            TextView brandName = ViewBindings.findChildViewById(rootView, id);
            if (brandName == null) {
                break missingId;
            }
            id = R.id.app_name;
            TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }
            id = R.id.phone_app;
            TextView phoneApp = ViewBindings.findChildViewById(rootView, id);
            if (phoneApp == null) {
                break missingId;
            }
            id = R.id.uncertainty;
            TextView uncertainty = ViewBindings.findChildViewById(rootView, id);
            if (uncertainty == null) {
                break missingId;
            }

            return new LocationHelpBinding((ScrollView) rootView, moreInfoText, locationUpdate, colorSample, colorSystem, brandName, appName, phoneApp, uncertainty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
