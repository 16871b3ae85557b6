/*
 * Click listener for the theme picker that applies one of three night modes, chosen by the kind
 * fixed at construction, then saves that mode and refreshes the picker's icons.
 */
package app.valmerel;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.garmin.android.apps.dive.ui.more.settings.AppThemePickerActivity;

import app.preferences.PreferencesUtil;

public final class NightModeClickListener implements View.OnClickListener {
    public final AppThemePickerActivity activity;
    public final int kind;

    public NightModeClickListener(AppThemePickerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Kind 0 follows the system, kind 1 forces light, and any other value forces dark; each
        // branch applies the mode and stores the same AppCompatDelegate constant under
        // nightModePreference.
        switch (this.kind) {
            case 0:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                PreferencesUtil.putIntPreference("nightModePreference", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, true);
                break;
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                PreferencesUtil.putIntPreference("nightModePreference", AppCompatDelegate.MODE_NIGHT_NO, true);
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                PreferencesUtil.putIntPreference("nightModePreference", AppCompatDelegate.MODE_NIGHT_YES, true);
                break;
        }
        // Runs after the mode is set, so the icons reflect the new selection.
        this.activity.updateSelectionIcons();
    }
}
