/*
 * Lists the notification filter choices, each with a string label and the resource id of its
 * display text.
 */
package app.notifications.settings;

import com.garmin.android.apps.dive.R;

public enum NotificationFilter {
    SHOW_ALL("SHOW_ALL", R.string.settings_show_all),
    /**
     * The label here is "SHOW_CALLS_AND_TEXTS", not the constant's name, so lookups by label must
     * use that string.
     */
    CALLS_AND_TEXTS("SHOW_CALLS_AND_TEXTS", R.string.quick_reply_calls_and_texts),
    SHOW_CALLS_ONLY("SHOW_CALLS_ONLY", R.string.settings_show_calls),
    OFF("OFF", R.string.settings_status_off);
    
    public final String label;
    public final int labelRes;

    private NotificationFilter(String str, int i) {
        this.label = str;
        this.labelRes = i;
    }
}
