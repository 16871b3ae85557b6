/*
 * Lists the quick-access button choices, each with a string label and a display string resource.
 */
package app.notifications.settings;

import com.garmin.android.apps.dive.R;

public enum ButtonAction {
    /**
     * GESTURE and PRESS_START show the same resource string, so only label tells them apart, and
     * PRESS_START's label is "ACTION".
     */
    GESTURE("GESTURE", R.string.settings_quick_access_button),
    PRESS_START("ACTION", R.string.settings_quick_access_button),
    OFF("OFF", R.string.settings_status_off);
    
    public final String label;
    public final int labelRes;

    private ButtonAction(String str, int i) {
        this.label = str;
        this.labelRes = i;
    }
}
