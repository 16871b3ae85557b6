/*
 * Maps AppCompatDelegate's current default night mode to NightMode; only MODE_NIGHT_YES and
 * MODE_NIGHT_NO get their own values, and every other mode, such as follow-system, becomes
 * UseDeviceSetting.
 */
package app.valmerel;

import androidx.appcompat.app.AppCompatDelegate;

import com.garmin.android.apps.dive.ui.more.settings.NightMode;

public final class NightModeResolver {
    public static NightMode currentNightMode() {
        int mode = AppCompatDelegate.getDefaultNightMode();
        switch (mode) {
            case AppCompatDelegate.MODE_NIGHT_YES:
                return NightMode.Dark;
            case AppCompatDelegate.MODE_NIGHT_NO:
                return NightMode.Light;
            default:
                return NightMode.UseDeviceSetting;
        }
    }
}
