package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.pickers.PickerTabView;

/** View binding of layout/radar_settings.xml, as the view-binding generator writes it. */
public final class RadarSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PickerTabView diversSettingsTabs;

    @NonNull
    public final ImageView menuSettings;

    @NonNull
    public final TextView orientationLabel;

    @NonNull
    public final LinearLayout orientationSettingsGroup;

    @NonNull
    public final PickerTabView orientationSettingsTabs;

    @NonNull
    public final TextView radarAccuracyImpact;

    @NonNull
    public final TextView radarDiverLabel;

    @NonNull
    public final ImageView showHelp;

    private RadarSettingsBinding(@NonNull LinearLayout rootView, @NonNull PickerTabView diversSettingsTabs,
            @NonNull ImageView menuSettings, @NonNull TextView orientationLabel,
            @NonNull LinearLayout orientationSettingsGroup, @NonNull PickerTabView orientationSettingsTabs,
            @NonNull TextView radarAccuracyImpact, @NonNull TextView radarDiverLabel, @NonNull ImageView showHelp) {
        this.rootView = rootView;
        this.diversSettingsTabs = diversSettingsTabs;
        this.menuSettings = menuSettings;
        this.orientationLabel = orientationLabel;
        this.orientationSettingsGroup = orientationSettingsGroup;
        this.orientationSettingsTabs = orientationSettingsTabs;
        this.radarAccuracyImpact = radarAccuracyImpact;
        this.radarDiverLabel = radarDiverLabel;
        this.showHelp = showHelp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadarSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadarSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radar_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadarSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.divers_settings_tabs;
            PickerTabView diversSettingsTabs = ViewBindings.findChildViewById(rootView, id);
            if (diversSettingsTabs == null) {
                break missingId;
            }
            id = R.id.menu_settings;
            ImageView menuSettings = ViewBindings.findChildViewById(rootView, id);
            if (menuSettings == null) {
                break missingId;
            }
            id = R.id.orientation_label;
            TextView orientationLabel = ViewBindings.findChildViewById(rootView, id);
            if (orientationLabel == null) {
                break missingId;
            }
            id = R.id.orientation_settings_group;
            LinearLayout orientationSettingsGroup = ViewBindings.findChildViewById(rootView, id);
            if (orientationSettingsGroup == null) {
                break missingId;
            }
            id = R.id.orientation_settings_tabs;
            PickerTabView orientationSettingsTabs = ViewBindings.findChildViewById(rootView, id);
            if (orientationSettingsTabs == null) {
                break missingId;
            }
            id = R.id.radar_accuracy_impact;
            TextView radarAccuracyImpact = ViewBindings.findChildViewById(rootView, id);
            if (radarAccuracyImpact == null) {
                break missingId;
            }
            id = R.id.radar_diver_label;
            TextView radarDiverLabel = ViewBindings.findChildViewById(rootView, id);
            if (radarDiverLabel == null) {
                break missingId;
            }
            id = R.id.show_help;
            ImageView showHelp = ViewBindings.findChildViewById(rootView, id);
            if (showHelp == null) {
                break missingId;
            }

            return new RadarSettingsBinding((LinearLayout) rootView, diversSettingsTabs, menuSettings,
                    orientationLabel, orientationSettingsGroup, orientationSettingsTabs, radarAccuracyImpact,
                    radarDiverLabel, showHelp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
