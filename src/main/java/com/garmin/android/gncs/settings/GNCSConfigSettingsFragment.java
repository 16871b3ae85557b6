/*
 * Shows five switches for the action settings held in the SmartNotificationsConfig singleton and
 * keeps them in step with it. onCreateView finds the switches and attaches one shared listener.
 * onResume reloads every switch from the config, and the listener writes back only the setting of
 * the switch that changed.
 */
package com.garmin.android.gncs.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.garmin.android.gncs.AppResources;

/*
 * @brief Fragment containing the GNCS Smart Notifications action settings.
 */
public class GNCSConfigSettingsFragment extends Fragment {

    //region: Overrides

    @Override
    public View onCreateView (LayoutInflater inflater,
                              ViewGroup container,
                              Bundle savedInstanceState) {

        final View view = inflater.inflate(AppResources.layout.config_settings, container, false);

        // These fields are assigned only here, and both the listener and onResume depend on them,
        // so onResume must not run before onCreateView.
        addDismissAppAction = view.findViewById(AppResources.IdResources.addDismissAppAction);
        addBlockAppAction = view.findViewById(AppResources.IdResources.addBlockAppAction);
        preferWearableActions = view.findViewById(AppResources.IdResources.preferWearableActions);
        onlyUseWearableActions = view.findViewById(AppResources.IdResources.onlyUseWearableActions);
        useSimpleActions = view.findViewById(AppResources.IdResources.useSimpleActions);

        // The listener is attached before onResume calls setChecked, so a reload that changes a
        // switch's state also fires the listener, which writes that same value back to the config.
        addDismissAppAction.setOnCheckedChangeListener(listener);
        addBlockAppAction.setOnCheckedChangeListener(listener);
        preferWearableActions.setOnCheckedChangeListener(listener);
        onlyUseWearableActions.setOnCheckedChangeListener(listener);
        useSimpleActions.setOnCheckedChangeListener(listener);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so changes made elsewhere while the fragment was paused are
        // shown.
        addDismissAppAction.setChecked(SmartNotificationsConfig.getInstance().getAddDismissAppAction());
        addBlockAppAction.setChecked(SmartNotificationsConfig.getInstance().getAddBlockAppAction());
        preferWearableActions.setChecked(SmartNotificationsConfig.getInstance().preferWearableActions());
        onlyUseWearableActions.setChecked(SmartNotificationsConfig.getInstance().onlyUseWearableActions());
        useSimpleActions.setChecked(SmartNotificationsConfig.getInstance().useSimpleActions());
    }

    //endregion

    // region: Private Members
    private final CompoundButton.OnCheckedChangeListener listener = (compoundButton, b) -> {
        // Compares by reference to pick the setting; a button that is not one of the five switches
        // is ignored.
        if (compoundButton == this.addDismissAppAction) {
            SmartNotificationsConfig.getInstance().setAddDismissAppAction(b);
        } else if (compoundButton == this.addBlockAppAction) {
            SmartNotificationsConfig.getInstance().setAddBlockAppAction(b);
        } else if (compoundButton == this.preferWearableActions) {
            SmartNotificationsConfig.getInstance().setPreferWearableActions(b);
        } else if (compoundButton == this.onlyUseWearableActions) {
            SmartNotificationsConfig.getInstance().setOnlyUseWearableActions(b);
        } else if (compoundButton == this.useSimpleActions) {
            SmartNotificationsConfig.getInstance().setUseSimpleActions(b);
        }
    };


    private SwitchCompat addDismissAppAction;
    private SwitchCompat addBlockAppAction;
    private SwitchCompat preferWearableActions;
    private SwitchCompat onlyUseWearableActions;
    private SwitchCompat useSimpleActions;
    //endregion
}
