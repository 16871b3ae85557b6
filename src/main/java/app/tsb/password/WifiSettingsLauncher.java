/*
 * A callback that opens the system Wi-Fi settings screen from the password help activity and
 * returns Unit. Both classId branches start the same settings action.
 */
package app.tsb.password;

import android.content.Intent;

import com.garmin.android.apps.dive.ui.BaseActivity;
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.TsbPasswordHelpActivity;

public final class WifiSettingsLauncher implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final TsbPasswordHelpActivity activity;

    public WifiSettingsLauncher(TsbPasswordHelpActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override // if_.a_2
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        BaseActivity baseActivity = this.activity;
        switch (this.classId) {
            case 0:
                baseActivity.getClass();
                // The intent carries only the platform Wi-Fi settings action, and starting it from
                // an activity context needs no new-task flag.
                baseActivity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                return unit;
            default:
                baseActivity.getClass();
                baseActivity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                return unit;
        }
    }
}
